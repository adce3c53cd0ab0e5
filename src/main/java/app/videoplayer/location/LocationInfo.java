package app.videoplayer.location;

/** The user's configured place: "province city" text and the two region codes. */
public class LocationInfo {
    public String address;
    public String provinceCode;
    public String cityCode;
}
