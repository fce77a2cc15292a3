// DECLARATIONS ONLY for dead merged library code: app/ui/SelectionListener.kt kind 0 is appcompat's spinner drop-down
// (ListPopupWindow) item-selected listener, which nothing in the app builds. Not app behaviour.
package app.ui;

public class DropDownPopup {
    public DropDownList getDropDownList() {
        return null;
    }

    public static class DropDownList {
        public void setListSelectionHidden(boolean hidden) {
        }
    }
}
