package player;

import entities.Enemy;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import utils.XMLReader;
import utils.XMLWriter;

/**
 * Class to save player based statistics.
 */
public class Statistics {
	/**
	 * The file name to save the statistics to and load them from.
	 */
	private static final String filename = "statistics";
	/**
	 * Global map of stored kills. With the class name as key and number of kills as value.
	 */
	private static Map<String, Integer> kills = new HashMap<String, Integer>();
	/**
	 * The number of bullets fired by the player.
	 */
	private static int bulletsFired;
	/**
	 * The number of bullets that hit an enemy. 
	 */
	private static int bulletHits;
	/**
	 * The number of meters traveled by the player.
	 */
	private static float metersTravelled;
	/**
	 * The number of jumps done by the player. 
	 */
	private static int numJumps;
	/**
	 * The damage that got dealt by the player.
	 */
	private static float dealtDamage;
	
	/** 
	 * Instance of <code>StatisticsXMLReader</code> to load statistics.
	 * @see StatisticsXMLReader.StatisticsXMLReader()
	 */
	public static final StatisticsXMLReader reader = new StatisticsXMLReader();
	/** 
	 * Instance of <code>StatisticsXMLWriter</code> to save statistics.
	 * @see StatisticsXMLWriter.StatisticsXMLWriter()
	 */
	public static final StatisticsXMLWriter writer = new StatisticsXMLWriter();
	
	// [[ Kills ]]
	/**
	 * Returns the number of killed enemies from the given class.
	 * @param clazz enemy class
	 * @return number of killed enemies from the given class
	 */
	public static <T extends Enemy> int getKills(Class<T> clazz){
		String key = clazz.getName();
		// Keys use the simple class name, so "pkg.Foo" becomes "Foo" and a name with no package is
		// kept whole. Enemy classes with the same simple name in different packages share one
		// counter.
		if (key.lastIndexOf('.') > 0)
			key = key.substring(key.lastIndexOf('.')+1);
		return kills.containsKey(key) ? kills.get(key) : 0;
	}
	
	/**
	 * Increments the number of killed enemies by the given class.
	 * @param clazz enemy class
	 */
	public static <T extends Enemy> void addKill(Class<T> clazz){
		String key = clazz.getName();
		// Must derive the key exactly as getKills does, or counts are written under one key and
		// read under another.
		if (key.lastIndexOf('.') > 0)
			key = key.substring(key.lastIndexOf('.')+1);
		if (kills.containsKey(key)){
			int amount = kills.get(key);
			kills.put(key,amount+1);			
		}
		else kills.put(key,1);
	}
	/**
	 * Uses the runtime class, so a subclass instance is counted under the subclass's name rather
	 * than the declared type.
	 */
	public static <T extends Enemy> void addKill(T t){
		addKill(t.getClass());
	}
	
	// [[ bullets ]]
	/**
	 * Returns the number of bullets fired by the player.
	 * @return number of bullets fired by the player
	 */
	public static int getBulletsFired(){
		return bulletsFired;
	}
	
	/**
	 * Increments the number of bullets fired by the player.
	 */
	public static void addFiredBullet(){
		bulletsFired++;
	}
	
	// [[ bulletHits ]]
	/**
	 * Returns the number of bullets that hit an enemy.
	 * @return number of bullets that hit an enemy
	 */
	public static int getBulletHits(){
		return bulletHits;
	}
	
	/**
	 * Increments the number of bullets that hit an enemy.
	 */
	public static void addBulletHit(){
		bulletHits++;
	}
	
	/**
	 * Returns the percentage of bullets that hit an enemy.
	 * @return the percentage of bullets that hit an enemy
	 */
	public static float getBulletPercentage(){
		// Returns 0 when nothing was fired, because 0f / 0f would give NaN. Example: 30 hits out
		// of 120 fired give 25.0.
		return  getBulletsFired() == 0 ? 0f : (float) getBulletHits() / (float) getBulletsFired() * 100f;
	}
	
	// [[ MetersTravelled ]]
	/**
	 * Returns the number of meters traveled by the player.
	 * @return number of meters traveled by the player
	 */
	public static float getMetersTravelled(){
		return metersTravelled;
	}
	
	/**
	 * Increments the number of meters traveled by the player.
	 * @param amount meters to add
	 */
	public static void addMetersTravelled(float amount){
		metersTravelled += amount;
	}
	
	// [[ Jumps ]]
	/**
	 * Returns the number of jumps done by the player.
	 * @return number of jumps done by the player
	 */
	public static int getNumJumps(){
		return numJumps;
	}
	
	/**
	 * Increments the number of jumps done by the player.
	 */
	public static void addJump(){
		numJumps++;
	}
	
	// [[ DealtDamage ]]
	/**
	 * Returns the damage that got dealt by the player.
	 * @return damage that got dealt by the player
	 */
	public static float getDealtDamage(){
		return dealtDamage;
	}
	
	/**
	 * Increments the damage that got dealt by the player.
	 */	
	public static void addDealtDamage(float amount){
		dealtDamage += amount;
	}
	
	/**
	 * Statistics specific <code>XMLReader</code>.
	 * <p>
	 * Parses the <code>Statistics</code> and
	 * adjusts the <code>Statistics</code> if the value is not null.
	 * 
	 */
	public static class StatisticsXMLReader extends XMLReader{
		/**
		 * @see XMLReader.XMLReader()
		 */
		public StatisticsXMLReader(){
			super(filename);
		}
		
		@Override
		/**
		 * Analyzes every tag. If the tag name is not "kills" or "misc" nothing happens.
		 * <p>
		 * If the tag name is "kills" it sets the kill number for each attribute name to the attribute value.
		 * <p>
		 * If the tag name is "misc" it adjusts the bullet statistics (Fired, Hits), the meters travelled,
		 * the number of jumps and the dealt damage.
		 */
		public void startElement(String namespaceURI, String localName,String name, Attributes atts) throws SAXException {
			if (name.equalsIgnoreCase("kills")){
				int num = atts.getLength();
				for (int i = 0; i < num; i++){
					// Attribute names are the kill keys written by the writer. An unparsable count
					// loads as 0 instead of failing the load, unlike the misc values below.
					String key = atts.getLocalName(i);
					String strValue = atts.getValue(i);
					Integer value = null;
					try{
						value = Integer.parseInt(strValue);
					}
					catch (NumberFormatException e){}
					if (value == null) value = 0;
					// put replaces any count already in memory rather than adding to it.
					kills.put(key, value);
				}
			}
			else if (name.equalsIgnoreCase("misc")){
				String tmp = atts.getValue("bulletsFired");
				// Missing attributes keep their current values. A malformed number throws
				// NumberFormatException out of startElement.
				if (tmp != null) bulletsFired = new Integer(tmp);
				tmp = atts.getValue("bulletHits");
				if (tmp != null) bulletHits = new Integer(tmp);
				tmp = atts.getValue("metersTravelled");
				if (tmp != null) metersTravelled = new Float(tmp);
				tmp = atts.getValue("numJumps");
				if (tmp != null) numJumps = new Integer(tmp);
				tmp = atts.getValue("dealtDamage");
				if (tmp != null) dealtDamage = new Float(tmp);
			}
		}
	}
	
	/**
	 * Statistics specific <code>XMLWriter</code>.
	 * <p>
	 * Inserts an element "kills" with one attribute per enemy class name
	 * holding the number of kills.
	 * <p> 
	 * Inserts an element "misc" with the attributes for the bullet statistics (Fired, Hits), the meters travelled,
	 * the number of jumps and the dealt damage.
	 */
	public static class StatisticsXMLWriter extends XMLWriter{
		/**
		 * @see XMLWriter.XMLWriter(String, String)
		 */
		public StatisticsXMLWriter(){
			super(filename,"statistics");
		}

		@Override
		/**
		 * Creates the XML representation of the Statistics.
		 */
		protected void createXML(Element root, Document doc) {

			Element eKills = doc.createElement("kills");
			// HashMap iteration order is unspecified, so the attribute order in the file can
			// change between saves.
			for (Map.Entry<String,Integer> e : kills.entrySet()){				
				// Each key becomes an attribute name, so it has to be a legal XML name.
				eKills.setAttribute(e.getKey(), e.getValue().toString());
			}
			root.appendChild(eKills);
			
			Element eMisc = doc.createElement("misc");
			eMisc.setAttribute("bulletsFired", String.valueOf(bulletsFired));
			eMisc.setAttribute("bulletHits", String.valueOf(bulletHits));
			// String.valueOf(float) output is parsed back by new Float in the reader.
			eMisc.setAttribute("metersTravelled", String.valueOf(metersTravelled));
			eMisc.setAttribute("numJumps", String.valueOf(numJumps));
			eMisc.setAttribute("dealtDamage", String.valueOf(dealtDamage));
			root.appendChild(eMisc);
		}
	}
}
