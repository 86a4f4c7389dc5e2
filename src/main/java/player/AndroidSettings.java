/*
 * Settings for touch devices that add an on-screen button size. The size is clamped to 80–160 when
 * set through the constructor or setter. The reader and writer extend the base XML classes with a
 * buttonSize attribute on the settings element. They are inner classes, so they read and write the
 * enclosing instance's field.
 */
package player;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AndroidSettings extends Settings {
	public final static float MAX_BUTTON_SIZE = 160.0f;
	public final static float MIN_BUTTON_SIZE = 80.0f;

	private float buttonSize;

	public AndroidSettings() {
		this(120.0f,true,true);
	}

	public AndroidSettings(float buttonSize,boolean playMusic,boolean playSounds) {
		super(playMusic,playSounds);
		setButtonSize(buttonSize);
	}

	public float getButtonSize() {
		return(buttonSize);
	}

	/**
	 * Clamps to [MIN_BUTTON_SIZE, MAX_BUTTON_SIZE]. For example, 200 becomes 160 and 50 becomes
	 * 80.
	 */
	public void setButtonSize(float b) {
		buttonSize = b;
		buttonSize = Math.max(MIN_BUTTON_SIZE,Math.min(MAX_BUTTON_SIZE,buttonSize));
	}

	@Override
	protected SettingsXMLReader createReader() {
		return(new AndroidSettingsXMLReader());
	}

	@Override
	protected SettingsXMLWriter createWriter() {
		return(new AndroidSettingsXMLWriter());
	}

	public class AndroidSettingsXMLReader extends SettingsXMLReader {
		public AndroidSettingsXMLReader() {
			super();
		}

		@Override
		public void startElement(String namespaceURI,String localName,String name,Attributes atts) throws SAXException {
			super.startElement(namespaceURI,localName,name,atts);

			// After the base class handles the element, it reads the optional buttonSize
			// attribute. A non-numeric value makes new Float throw NumberFormatException.
			if(name.equalsIgnoreCase("settings")) {
				String tmp = atts.getValue("buttonSize");
				if(tmp!=null) {
					AndroidSettings.this.buttonSize = new Float(tmp);
				}
			}
		}
	}

	public class AndroidSettingsXMLWriter extends SettingsXMLWriter {
		public AndroidSettingsXMLWriter() {
			super();
		}

		@Override
		protected void createXML(Element root,Document doc) {
			super.createXML(root, doc);
			root.setAttribute("buttonSize",String.valueOf(AndroidSettings.this.buttonSize));
		}
	}
}
