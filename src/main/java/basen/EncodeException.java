package basen;

/**
 * Custom exception class for encoding errors
 */
public final class EncodeException extends Exception {
    /**
     * Fixed serialization version; change it only when the serialized form changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Constructor with default exception message
     */
    public EncodeException() {
        super("Parameter supplied to Base-N encode is not a byte[]");
    }
}
