package g;

public final class f_2 {
    public Object c;
}
