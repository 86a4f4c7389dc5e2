package player;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import utils.XMLReader;
import utils.XMLWriter;

/**
 * Class to manage the settings.
 */
public abstract class Settings {	
	/**
	 * The file name to save the settings to and load them from.
	 */
	protected static final String filename = "settings";
	/** If the music should be played. */
	protected boolean playMusic;
	/** If the sound should be played. */
	protected boolean playSounds;
	
	/** 
	 * Instance of <code>SettingsXMLReader</code> to load settings.
	 * @see SettingsXMLReader.SettingsXMLReader()
	 */
	public final SettingsXMLReader reader;
	/** 
	 * Instance of <code>SettingsXMLWriter</code> to save settings.
	 * @see SettingsXMLWriter.SettingsXMLWriter()
	 */
	public final SettingsXMLWriter writer;
	
	/**
	 * Creates a new <code>Settings</code> with the given values.
	 * @param playMusic If the <code>Music</code> should be played.
	 * @param playSounds If the <code>Sound</code> should be played.
	 */
	public Settings(boolean playMusic, boolean playSounds) {
		// The flags are assigned before createReader and createWriter run, so both factories
		// already see the constructor values.
		this.playMusic = playMusic;
		this.playSounds = playSounds;
		reader = createReader();
		writer = createWriter();
	}
	
	/**
	 * Setter for if the <code>Music</code> should be played.
	 */
	public void setPlayMusic(boolean play){
		playMusic = play;
	}
	
	/**
	 * Setter for if the <code>Sound</code> should be played.
	 */
	public void setPlaySounds(boolean play){
		playSounds = play;
	}
	
	/**
	 * Getter for if the <code>Music</code> should be played.
	 */
	public boolean getPlayMusic(){
		return playMusic;
	}
	
	/**
	 * Getter for if the <code>Sound</code> should be played.
	 */
	public boolean getPlaySounds(){
		return playSounds;
	}
	
	/**
	 * Called from the Settings constructor before any subclass constructor body runs, so
	 * implementations must not rely on subclass fields being initialized yet.
	 */
	protected abstract SettingsXMLReader createReader();
	protected abstract SettingsXMLWriter createWriter();
	
	/**
	 * Settings specific <code>XMLReader</code>.
	 * <p>
	 * Parses the <code>Settings</code> and
	 * adjusts the <code>Settings</code> if the value is not null.
	 * 
	 */
	public abstract class SettingsXMLReader extends XMLReader{
		/**
		 * @see XMLReader.XMLReader()
		 */
		public SettingsXMLReader(){
			super(filename);
		}

		@Override
		/**
		 * Analyzes every tag. If the tag name is not "settings" nothing happens.
		 * <p>
		 * If the tag name is "settings" it gets the information for play music and play sounds
		 * from the attributes and adjusts the settings accordingly.
		 */
		public void startElement(String namespaceURI, String localName,String name, Attributes atts) throws SAXException {
			// Other tags are ignored. Missing attributes keep the values given to the constructor.
			if (name.equalsIgnoreCase("settings")){
				String tmp = atts.getValue("playMusic");
				// new Boolean(String) gives true only for "true", ignoring case. Any other value
				// that is present, including a malformed one, sets false rather than keeping the
				// current value.
				if (tmp != null) playMusic = new Boolean(tmp);
				tmp = atts.getValue("playSounds");
				if (tmp != null) playSounds = new Boolean(tmp);
			}						
		}
	}
	
	/**
	 * Settings specific <code>XMLWriter</code>.
	 * <p>
	 * Sets attributes on the root element "settings" for if the <code>Music</code> should be played
	 * and if the <code>Sound</code> should be played.
	 */
	public abstract class SettingsXMLWriter extends XMLWriter{
		/**
		 * @see XMLWriter.XMLWriter(String, String)
		 */
		public SettingsXMLWriter(){
			super(filename,"settings");
		}
		
		@Override
		/**
		 * Creates the XML representation of the Settings.
		 */
		protected void createXML(Element root, Document doc) {
			// String.valueOf writes "true" or "false", which the reader's Boolean parsing reads
			// back unchanged.
			root.setAttribute("playMusic", String.valueOf(playMusic));
			root.setAttribute("playSounds", String.valueOf(playSounds));
		}
	}	
}
