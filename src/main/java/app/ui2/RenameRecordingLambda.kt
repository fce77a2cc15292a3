package app.ui2

import com.velvator.speaktotext.Activities.PlayAudio_VS_ssa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Renames the activity's audio file within the same folder, then reports the outcome on Main. If
 * audioUrl is null it returns at once. For example, "/a/b/rec.mp3" with newName "new.mp3" becomes
 * "/a/b/new.mp3". An existing target shows PlayAudioErrorToast instead; otherwise the result of
 * renameTo goes to PlayAudioCompletion.
 */
suspend fun renameRecording(activity: PlayAudio_VS_ssa, newName: String){
    val filePath = activity.audioUrl ?: return
    val fileName = File(filePath).name
    val newPath = filePath.removeSuffix(fileName) + newName
    val newFile = File(newPath)
    if (newFile.exists()) {
        withContext(Dispatchers.Main) {
            (PlayAudioErrorToast(activity, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    } else {
        val success = File(filePath).renameTo(newFile)
        withContext(Dispatchers.Main) {
            (PlayAudioCompletion(success, activity, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
