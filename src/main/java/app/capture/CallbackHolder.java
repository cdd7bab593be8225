package app.capture;

public class CallbackHolder {

    public static CallbackHolder shared;

    /**
     * Marker interface. Receivers cast it to the concrete listener type they expect.
     */
    public interface ResultCallback {}
}
