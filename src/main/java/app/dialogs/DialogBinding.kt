package app.dialogs

import android.content.Context

/** The action a confirm button runs (ActionClickListener mode 7), e.g. deleting a recording. */
class DialogBinding(context: Context, val action: () -> Unit)
