package tasks

import app.adapters.LanguageSelectAdapter

/**
 * Posted by LanguageSelectAdapter on the selected row once it is bound: reports the selected
 * language to the adapter's listener; [kind] is the caller's slot number.
 */
class PostedTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val adapter = target as LanguageSelectAdapter
        adapter.listener.invoke(adapter.languages[adapter.selectedIndex])
    }
}
