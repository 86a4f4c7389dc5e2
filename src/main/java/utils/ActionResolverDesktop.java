/*
 * Desktop ActionResolver in which URI, alert, full-version and tracking calls do nothing,
 * isLiteVersion is always false and the package name is fixed.
 */
package utils;

public class ActionResolverDesktop implements ActionResolver {

	@Override
	public void openUri(String uri) {
	}

	@Override
	public boolean isLiteVersion() {
		return false;
	}

	@Override
	public void showAlertBox(String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText) {
	}

	@Override
	public void showFullVersionQuestion(String notAvailableFunction) {
	}

	@Override
	public String getPackageName() {
		return "jaldera";
	}

	@Override
	public void track(String site) {
	}
}
