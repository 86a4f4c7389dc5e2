/*
 * Builds a level from map XML through SAX callbacks. startElement reads map attributes and spawn
 * points and opens waves and sequences, characters gathers text, and endElement turns gathered
 * text into [x][y] grids and files finished waves. getMap then packages the result.
 */
package map;

import entities.factories.DroidFactory;
import entities.factories.FatManFactory;
import entities.factories.GunManFactory;
import entities.factories.MachinegunManFactory;
import entities.factories.NinjaFactory;
import entities.factories.PoliceManFactory;
import entities.factories.ShotgunManFactory;
import entities.factories.StickManFactory;
import entities.factories.WhipNinjaFactory;

import java.util.LinkedList;

import math.Vector2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import waves.SpawnPoint;
import waves.SpawnPointManager;
import waves.SpawnPointMode;
import waves.SpawnSPM;
import waves.WaitSPM;
import waves.Wave;
import waves.WaveManager;

public class MapHandler extends DefaultHandler {

    private final WaveManager wm;
	
	/**
	 * Each enemy tag wraps its matching factory in a SpawnSPM; the droid tag uses bf.
	 */
	private final FatManFactory fmf;
    private final GunManFactory gmf;
    private final StickManFactory smf;
    private final NinjaFactory nf;
    private final WhipNinjaFactory wnf;
    private final ShotgunManFactory sgmf;
    private final MachinegunManFactory mgmf;
    private final PoliceManFactory pmf;
    private final DroidFactory bf;
    
    private final SpawnPointManager spm;
    
    // PARSING MAP
    private int tmpWaveNum;
    /**
     * Both are null outside their elements; a sequence closed while no wave is open is dropped.
     */
    private Wave tmpWave = null;
    private LinkedList<SpawnPointMode> tmpSequence = null;
    // END	
    
	private int height;
	private int width;
	
	private int[][] tiles;
	private int[][] foreground;
	private int[][] background;

	private Vector2D startingPosition;
	/**
	 * Collects all character data since the last grid element closed, and trim strips the
	 * whitespace picked up between tags.
	 */
	private StringBuilder builder;
	
	private String tileset;
	

	public MapHandler(
			WaveManager wm,
			SpawnPointManager spm,
			StickManFactory smf,
			GunManFactory gmf,
			FatManFactory fmf,
			WhipNinjaFactory wnf,
			NinjaFactory nf,
			ShotgunManFactory sgmf,
			MachinegunManFactory mgmf,
			PoliceManFactory pmf,
			DroidFactory bf
			) {
	
		
        this.wm = wm;
        this.fmf = fmf;
        this.gmf = gmf;
        this.smf = smf;
        this.nf = nf;
        this.wnf = wnf;
        this.sgmf = sgmf;
        this.mgmf = mgmf;
        this.pmf = pmf;
        this.bf = bf;
        
        this.spm = spm;
        
        tmpWaveNum = 0;
        
		this.startingPosition = new Vector2D();
		this.tileset = "dirt";
	}


	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		// Each line is a row and each character a cell, where '1' gives 1 and anything else gives
		// 0, so "0110" yields 0, 1, 1, 0 for x 0 to 3. Width comes from the first line's length.
		if (name.equalsIgnoreCase("tiles")) {
			String s = builder.toString(), tmp[];
			tmp = s.trim().split("\n");
			String[] rows = new String[tmp.length];

			this.height = rows.length;

			if(rows.length > 0) {
				this.width = tmp[0].length();
			} else {
				this.width = 0;
			}

			tiles = new int[width][height];	// trose pridupine del nezrovnalosti [x][y]

			for (int j = 0; j<height; j++)
				rows[j] = tmp[j].trim();

			for(int i = 0; i<width; i++)
				for(int j = 0; j<height; j++) {
					char c = rows[j].charAt(i);
					tiles[i][j] = (c == '1') ? new Integer("" + c) : 0 ;
				}

			// A layer read earlier is kept; otherwise it becomes an all-zero grid of the tile
			// size.
			if(foreground == null) {
				foreground = new int[width][height];
				for(int i = 0; i<width; i++)
					for(int j = 0; j<height; j++)
						foreground[i][j] = 0;
			}
			if(background == null) {
				background = new int[width][height];
				for(int i = 0; i<width; i++)
					for(int j = 0; j<height; j++)
						background[i][j] = 0;
			}
			
			
			builder.setLength(0);
		} else if(name.equalsIgnoreCase("foreground")) {
			String s = builder.toString(), tmp[];

			tmp = s.trim().split("\n");
			String[] rows = new String[tmp.length];

			int height = rows.length;
			// Two characters per cell, so "0312" gives cells 3 and 12. The size is held in locals
			// and leaves the map's width and height alone.
			int width = tmp[0].length()/2;

			foreground = new int[width][height];

			for (int j = 0; j<height; j++) {
				rows[j] = tmp[j].trim();
			}

			for(int i = 0; i<width; i++) {
				for(int j = 0; j<height; j++) {
					String c = "" + rows[j].charAt(i*2) + rows[j].charAt(i*2 + 1);
					foreground[i][j] = new Integer(c);
				}
			}
			
			builder.setLength(0);
		} else if (name.equalsIgnoreCase("background")) {
			String s = builder.toString(), tmp[];
			tmp = s.trim().split("\n");
			String[] rows = new String[tmp.length];

			// Unlike foreground, this overwrites the map size; each character must be a digit, or
			// new Integer throws NumberFormatException.
			this.height = rows.length;

			if(rows.length > 0) {
				this.width = tmp[0].length();
			} else {
				this.width = 0;
			}

			background = new int[width][height];

			for (int j = 0; j<height; j++) {
				rows[j] = tmp[j].trim();
			}

			for(int i = 0; i<width; i++) {
				for(int j = 0; j<height; j++) {
					char c = rows[j].charAt(i);
					background[i][j] = new Integer("" + c);
				}
			}
			
			builder.setLength(0);
		} else if(name.equalsIgnoreCase("wave")) {
			
			if(tmpWave != null) {
				wm.addWave(tmpWave);
				tmpWave = null;
			}
			
		} else if(name.equalsIgnoreCase("sequence")) {
			
			if(tmpWave != null && tmpSequence != null) {
				tmpWave.sequences.add(tmpSequence);
				tmpSequence = null;
			}
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName, String name, Attributes atts) throws SAXException {

		if(name.equalsIgnoreCase("map")) {

			// The value "3, 5" names tile (3, 5) and is stored in pixels as (96, 160); spawn
			// points convert their positions the same way.
			String p = atts.getValue("startingPosition");
			if(p != null) {
				String[] tmp = p.split(",");
				int x = new Integer(tmp[0].trim()) * Map.TILE_SIZE;
				int y = new Integer(tmp[1].trim()) * Map.TILE_SIZE;
				startingPosition = new Vector2D(x, y);
			}
			
			String t = atts.getValue("tileset");
			if(t != null)
				this.tileset = t;
			
		} else if(name.equalsIgnoreCase("spawnpoint")) {
			
			String p = atts.getValue("position");
			if(p != null) {
				
				String[] tmp = p.split(",");
				int x = new Integer(tmp[0].trim());
				int y = new Integer(tmp[1].trim());
				
				spm.add(new SpawnPoint(new Vector2D(x*Map.TILE_SIZE, y*Map.TILE_SIZE)));
			}
			
			
		} else if(name.equalsIgnoreCase("wave")) {
			
			// Waves are numbered 1, 2, 3 in document order, and startDocument does not reset the
			// counter.
			tmpWave = new Wave(++tmpWaveNum);
			
		} else if(name.equalsIgnoreCase("sequence")) {
			
			tmpSequence = new LinkedList<SpawnPointMode>();
			
		} else if(name.equalsIgnoreCase("wait")) {
			
			String strTime = atts.getValue("time");
			// A wait without a time attribute defaults to 10.
			float time = 10;
			if(strTime != null)
				time = Float.parseFloat(strTime);
			tmpSequence.add(new WaitSPM(time));
			
		} else if(name.equalsIgnoreCase("stickman")) {
			
			// Wait and enemy tags must sit inside a sequence, because tmpSequence is null
			// otherwise.
			tmpSequence.add(new SpawnSPM(smf));
			
		} else if(name.equalsIgnoreCase("gunman")) {
			
			tmpSequence.add(new SpawnSPM(gmf));
			
		} else if(name.equalsIgnoreCase("fatman")) {
			
			tmpSequence.add(new SpawnSPM(fmf));
			
		} else if(name.equalsIgnoreCase("ninja")) {
			
			tmpSequence.add(new SpawnSPM(nf));
			
		} else if(name.equalsIgnoreCase("whipninja")) {
			
			tmpSequence.add(new SpawnSPM(wnf));
			
		} else if(name.equalsIgnoreCase("shotgunman")) {
			
			tmpSequence.add(new SpawnSPM(sgmf));
			
		} else if(name.equalsIgnoreCase("machinegunman")) {
			
			tmpSequence.add(new SpawnSPM(mgmf));
			
		} else if(name.equalsIgnoreCase("policeman")) {
			
			tmpSequence.add(new SpawnSPM(pmf));
			
		} else if(name.equalsIgnoreCase("droid")) {
			
			tmpSequence.add(new SpawnSPM(bf));
			
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);

		this.builder.append(ch, start, length);
	}

	public Map getMap() { 
		// Call this after parsing. Without a tiles element, the 1x1 defaults from startDocument
		// remain.
		return new Map(width, height, tiles, foreground, background, startingPosition, tileset); 
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

		// Only size, tiles and builder are reset here; foreground, background, start position and
		// tileset carry over into a second parse.
		this.height = 1;
		this.width = 1;
		this.tiles = new int[][] {{ 0 }};
		this.builder = new StringBuilder();
	}
}
