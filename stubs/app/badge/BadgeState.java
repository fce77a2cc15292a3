// Minimal declarations so that merged library code in app/parcel/TypedParcelCreator.kt compiles; not a working library.
package app.badge;

import java.util.Locale;

public class BadgeState {
    public int alpha;
    public int number;
    public int maxLength;
    public Boolean visible;
    public int themeRes;
    public Integer backgroundColor;
    public Integer textColor;
    public String description;
    public int descriptionRes;
    public Integer gravity;
    public Integer offsetX;
    public Integer offsetY;
    public Integer textOffsetX;
    public Integer textOffsetY;
    public Integer extraOffsetX;
    public Integer extraOffsetY;
    public Locale locale;
}
