package app.model;

public enum SizeUnit {
    DP,
    SP,
    PX;

    public static final SizeUnitConverter CONVERTER = new SizeUnitConverter();
}
