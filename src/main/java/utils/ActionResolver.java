package utils;

/**
 * Interface for platform specific actions
 */
public interface ActionResolver {

    /**
     * @return name of the used package e.g: org.libgdx
     */
    public String getPackageName();

    /**
     * @return is the current version a lite version
     */
    public boolean isLiteVersion();

    /**
     * Opens the given URI
     *
     * @param uri
     */
    public void openUri(String uri);

    /**
     * Shows alert box in gui
     *
     * @param alertBoxTitle
     * @param alertBoxMessage
     * @param alertBoxButtonText
     */
    public void showAlertBox(String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText);

    /**
     * Missing Full Version for $Function
     *
     * @param notAvailableFunction
     */
    public void showFullVersionQuestion(String notAvailableFunction);

    /**
     * Track a site visit
     *
     * @param site
     */
    public void track(final String site);
}
