package s4;

/**
 * A function of one argument.
 */
public interface l_2 {
    Object invoke(Object value);
}
