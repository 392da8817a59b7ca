package app.model;

public enum VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM;

    public static final EnumConverter CONVERTER = new EnumConverter();
}
