/*
 * Collects spikes from a map file as a SAX parser walks it. Text is buffered one element at a
 * time, and when the tiles element closes, its rows are scanned and every '2' cell becomes a spike
 * from the factory at that column and row.
 */
package map;

import entities.Spike;
import entities.factories.SpikeFactory;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that creates a spike for each '2' cell of the map's tiles grid; call getSpikes
 * after parsing.
 */
public class SpikeHandler extends DefaultHandler {

	private final SpikeFactory spf;
	/**
	 * Never cleared, so parsing a second document with the same handler adds to the spikes already
	 * found.
	 */
	private final List<Spike> spikes = new LinkedList<Spike>();
	private StringBuilder builder;

	public SpikeHandler(SpikeFactory spf) {
		this.spf = spf;
	}

	@Override
	public void startDocument() throws SAXException {
		this.builder = new StringBuilder();
	}

	@Override
	public void startElement(String namespaceURI, String localName, String name, org.xml.sax.Attributes atts) throws SAXException {
		// Only the tiles element's own text is read.
		builder.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (name.equalsIgnoreCase("tiles")) {
			// Rows are read as MapHandler reads them: one line per row, the first line's width.
			String[] rows = builder.toString().trim().split("\n");
			int width = rows[0].trim().length();
			// i is the column and j the row counted from the first line, so rows "020" and "002"
			// give spikes at (1,0) and (2,1).
			for (int j = 0; j < rows.length; j++)
				for (int i = 0; i < width; i++)
					if (rows[j].trim().charAt(i) == '2')
						spikes.add(spf.create(i, j));
		}
	}

	public List<Spike> getSpikes() {
		return spikes;
	}
}
