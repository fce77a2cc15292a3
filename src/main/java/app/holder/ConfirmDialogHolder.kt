package app.holder

/** A confirm dialog and the action its confirm button runs (DialogButtonClickListener). */
class ConfirmDialogHolder(@JvmField val action: Any, @JvmField val dialog: Any)
