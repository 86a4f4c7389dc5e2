package player;

import map.StageList;

import messages.player.ScoredPointsMessage;

import messaging.Observer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import utils.XMLReader;
import utils.XMLWriter;

/**
 * Class to manage the player data.
 */
public class Player {
	private static final String filename = "player";
	/**<code>Observer</code> for the <code>ScoredPointsMessage</code>. 
	 * Add points to the <code>Player</code> if the <code>ScoredPointsMessage</code> is received. */
	public final Observer<ScoredPointsMessage> scoredPointsReceiver = new Observer<ScoredPointsMessage>(new Observer.Delegate<ScoredPointsMessage>() {
		public void receive(ScoredPointsMessage m) {
			// Adds to the session total. resetTemporary clears it, and the writer never saves it.
			points+=m.points;
		}
	});	
	/** Array where it is saved which stages and areas of the player are unlocked. */
	private final boolean[][] progress = new boolean[StageList.list.length][];
	/** Current amount of money. */
	private int money;
	/** Number of permanent weapon upgrades. */
	private int weaponUpgrade;
	/** Number of permanent speed upgrades. */
	private int speedUpgrade;
	/** Number of permanent health upgrades. */
	private int healthUpgrade;
	/** The points in the current play session. */
	private int points;
	/** Amount of cleared areas in the current play session. */
	private int areasCleared;
	
	/** Instance of <code>PlayerXMLWriter</code>. */
	public final PlayerXMLWriter writer;
	/** Instance of <code>PlayerXMLReader</code>. */
	public final PlayerXMLReader reader;

	/**
	 * Creates a new <code>Player</code>.
	 * Money and upgrades are set to <code>0</code>.
	 * </p>
	 * Only the first area is unlocked.
	 */
	protected Player(){
		this(0,0,0,0);
	}
	
	/**
	 * Creates a new <code>Player</code>.
	 * @param money Initial money.
	 * @param weaponUpgrade Initial number of weapon upgrades.
	 * @param speedUpgrade Initial number of speed upgrades.
	 * @param healthUpgrade Initial number of health upgrades.
	 * 
	 * </p>
	 * Money and upgrades are set.
	 * </p>
	 * Only the first area is unlocked.
	 */
	private Player(int money, int weaponUpgrade, int speedUpgrade, int healthUpgrade){
		//create stages
		for (int i = 0; i < StageList.list.length;i++){
			// Each row is sized to that stage's map count, so rows can differ in length. The
			// bounds checks use progress[stage].length, not a common width. The constructor
			// unlocks [0][0], so StageList must have at least one stage with at least one map.
			progress[i] = new boolean[StageList.list[i].maps.length];
		}
		this.money = money;
		//unlock first area
		progress[0][0] = true;
		this.weaponUpgrade = weaponUpgrade;
		this.speedUpgrade = speedUpgrade;
		this.healthUpgrade = healthUpgrade;
		points = 0;
		areasCleared = 0;
		// Inner-class instances bound to this Player, so loading through reader changes this
		// object's fields in place.
		writer = new PlayerXMLWriter();
		reader = new PlayerXMLReader();
	}
	
	/**
	 * Unlock an area of the player.
	 * @param stage Stage index
	 * @param level level index
	 */
	public void unlock(int stage, int level){
		// Out-of-range indices are ignored silently instead of throwing.
		if (stage < progress.length && stage >= 0)
			if (level < progress[stage].length && level >= 0)
				progress[stage][level]=true;
	}
	
	/**
	 * Checks if the area is unlocked by the player.
	 * @param stage Stage index
	 * @param level level index
	 * @return true if its unlocked; otherwise false.
	 */
	public boolean isUnlocked(int stage, int level){
		// Out-of-range indices report locked instead of throwing.
		if (stage < progress.length && stage >= 0)
			if (level < progress[stage].length && level >= 0)
				return progress[stage][level];
		return false;
	}
	
	/**
	 * Returns the index of the farthest stage whose first area is unlocked.
	 * @return Stage index
	 */
	public int getFarthestStage(){
		// Stops at the first stage whose first area is still locked and returns the stage before
		// it; Math.max keeps the result at 0 when stage 0 is locked. Example: first areas unlocked
		// for stages 0 and 1 but not 2 gives 1. Unlocked stages after such a gap are not found.
		for (int i = 0; i < progress.length; i++)
			if (progress[i][0] == false)
				return Math.max(0,i-1);
		return progress.length-1;
	}
	
	/**
	 * Returns the index of the farthest unlocked area on a stage.
	 * @param stage Stage index
	 * @return Area index
	 */
	public int getFarthestArea(int stage){
		// Stops at the first locked area, so unlocked areas after a gap are ignored. There is no
		// range check here, so a stage outside progress throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < progress[stage].length; i++)
			if (progress[stage][i] == false)
				return Math.max(0,i-1);
		return progress[stage].length-1;
	}
	
	/**
	 * Getter for the weapon upgrade multiplier.
	 * @return Weapon multiplier
	 */
	public float getPermanentWeaponPercentage() {
		// Linear bonus of 2% per upgrade: 5 weapon upgrades give 1 + 5 * 0.02 = 1.10.
		return 1f + weaponUpgrade*0.02f;
	}
	
	/**
	 * Getter for the speed upgrade multiplier.
	 * @return Speed multiplier
	 */
	public float getPermanentSpeedPercentage() {
		// Same 2% step as weapon: 3 upgrades give 1.06.
		return 1f + speedUpgrade*0.02f;
	}
	
	/**
	 * Getter for the health upgrade multiplier.
	 * @return Health multiplier
	 */
	public float getPermanentHealthPercentage() {
		// 5% per upgrade: 4 health upgrades give 1.20.
		return 1f + healthUpgrade*0.05f;
	}
	
	/**
	 * Getter for the weapon upgrade level.
	 * @return Number of weapon upgrades
	 */
	public int getPermanentWeaponUpgrade() {
		return weaponUpgrade;
	}

	/**
	 * Getter for the health upgrade level.
	 * @return Number of health upgrades
	 */
	public int getPermanentHealthUpgrade() {
		return healthUpgrade;
	}
	
	/**
	 * Getter for the speed upgrade level.
	 * @return Number of speed upgrades
	 */
	public int getPermanentSpeedUpgrade() {
		return speedUpgrade;
	}

	/**
	 * Getter for the money.
	 * @return Money
	 */
	public int getMoney() {
		return money;
	}

	/**
	 * Setter for the money. To add money.
	 */
	public void addMoney(int amount) {
		this.money += amount;
	}

	/**
	 * Getter for the points.
	 * @return Points
	 */
	public int getPoints() {
		return points;
	}

	/**
	 * Getter for the cleared <code>Areas</code>.
	 * @return Cleared Areas
	 */
	public int getClearedAreas() {
		return areasCleared;
	}

	/**
	 * Reset all temporary data, e.g. Points, ClearedAreas.
	 */
	public void resetTemporary() {
		// Only session values are cleared; money, upgrades and progress are kept.
		points = 0;
		areasCleared = 0;
	}

	/**
	 * Adds one cleared area.
	 */
	public void addClearedArea() {
		this.areasCleared+=1;
	}

	/**
	 * Reduces the money of the player by the given amount.
	 * @param amount amount to reduce money by.
	 */
	public void reduceMoney(int amount) {
		// The balance is not checked, so money goes negative when amount exceeds it. Any
		// affordability check belongs to the caller.
		this.money-=amount;
	}

	/**
	 * Increases the HP-Upgrade by 1.
	 */
	public void addHealthUpgrade() {
		healthUpgrade++;
	}

	/**
	 * Increases the Weapon-Upgrade by 1.
	 */
	public void addAttackUpgrade() {
		weaponUpgrade++;
	}

	/**
	 * Increases the Speed-Upgrade by 1.
	 */
	public void addSpeedUpgrade() {
		speedUpgrade++;
	}
	
	/**
	 * Player specific <code>XMLReader</code>.
	 * <p>
	 * Parses the <code>Player</code> and
	 * adjusts the <code>Player</code> if a value is not null.
	 * 
	 */
	public class PlayerXMLReader extends XMLReader{
		/**
		 * @see XMLReader.XMLReader()
		 */
		public PlayerXMLReader(){
			super(filename);
		}

		@Override
		/**
		 * Analyzes every tag. If the tag name is not "player" or "unlockedArea" nothing happens.
		 * <p>
		 * If the tag name is "player" it gets the information for health, weapon and speed upgrades, and the money,
		 * from the attributes and adjusts the player accordingly.
		 * <p>
		 * If the tag name is "unlockedArea" it gets the stage and area index from the attributes and unlocks this index.
		 */
		public void startElement(String namespaceURI, String localName,String name, Attributes atts) throws SAXException {
			// Tags are matched case-insensitively on the qualified name; other tags are ignored.
			if (name.equalsIgnoreCase("player")){
				String tmp = atts.getValue("money");
				// Attributes missing from the file keep their current values. A non-numeric value
				// throws NumberFormatException out of startElement.
				if (tmp != null) money = new Integer(tmp);
				tmp = atts.getValue("weaponUpgrade");
				if (tmp != null) weaponUpgrade = new Integer(tmp);
				tmp = atts.getValue("speedUpgrade");
				if (tmp != null) speedUpgrade = new Integer(tmp);
				tmp = atts.getValue("healthUpgrade");
				if (tmp != null) healthUpgrade = new Integer(tmp);
			}
			else if (name.equalsIgnoreCase("unlockedArea")){
				String tmp1 = atts.getValue("area");
				String tmp2 = atts.getValue("stage");
				// An unlockedArea missing either attribute, or with indices outside the current
				// StageList, is skipped. Loading only sets flags to true, so it never locks an
				// area that is already unlocked.
				if (tmp1 != null && tmp2 != null){
					int area = new Integer(tmp1);
					int stage = new Integer(tmp2);
					if (stage < progress.length && stage >= 0)
						if (area < progress[stage].length && area >= 0)
							progress[stage][area] = true;
				}
			}			
		}
	}
	
	/**
	 * Player specific <code>XMLWriter</code>.
	 * <p>
	 * Sets attributes for the health, weapon and speed upgrade, and the money on the root element.
	 * <p>
	 * Inserts an element "unlockedArea" with the attributes stage index and area index
	 * for every unlocked area.
	 */
	public class PlayerXMLWriter extends XMLWriter{
		/**
		 * @see XMLWriter.XMLWriter(String, String)
		 */
		public PlayerXMLWriter(){
			super(filename, "player");
		}
		
		@Override
		/**
		 * Creates the XML representation of the player.
		 */
		protected void createXML(Element root, Document doc) {
			// Points and areasCleared are not written; only money, upgrades and progress are
			// saved.
			root.setAttribute("money", String.valueOf(money));
			root.setAttribute("weaponUpgrade", String.valueOf(weaponUpgrade));
			root.setAttribute("speedUpgrade", String.valueOf(speedUpgrade));
			root.setAttribute("healthUpgrade", String.valueOf(healthUpgrade));
			// Only unlocked areas are written; locked ones are implied by their absence. This
			// matches the reader, which only ever sets flags.
			for (int i = 0; i < progress.length; i++)
				for (int j = 0; j < progress[i].length; j++)
					if (progress[i][j]){
						Element eUnlockedArea = doc.createElement("unlockedArea");
						eUnlockedArea.setAttribute("stage", String.valueOf(i));
						eUnlockedArea.setAttribute("area", String.valueOf(j));
						root.appendChild(eUnlockedArea);
					}
		}
	}
}
