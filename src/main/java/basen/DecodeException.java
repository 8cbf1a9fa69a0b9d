package basen;

/**
 * Custom exception class for decoding errors
 */
public final class DecodeException extends Exception {
    /**
     * Fixed serialization version; change it only when the serialized form changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Constructor with default exception message
     */
    public DecodeException() {
        super("Parameter supplied to Base-N decode is not a byte[] or a String");
    }
}
