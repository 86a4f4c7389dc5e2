/*
 * Desktop settings with only the base music and sound flags. The reader and writer add nothing to
 * the base XML handling, and both flags default to true.
 */
package player;

public class DesktopSettings extends Settings {
	public DesktopSettings() {
		this(true,true);
	}

	public DesktopSettings(boolean playMusic,boolean playSounds) {
		super(playMusic,playSounds);
	}

	@Override
	protected SettingsXMLReader createReader() {
		return(new DesktopSettingsXMLReader());
	}

	@Override
	protected SettingsXMLWriter createWriter() {
		return(new DesktopSettingsXMLWriter());
	}

	public class DesktopSettingsXMLReader extends SettingsXMLReader {
		public DesktopSettingsXMLReader() {
			super();
		}
	}

	public class DesktopSettingsXMLWriter extends SettingsXMLWriter {
		public DesktopSettingsXMLWriter() {
			super();
		}
	}
}
