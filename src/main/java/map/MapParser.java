/*
 * Runs a SAX parse of a map file, feeding it to the given handler, which collects the results.
 */
package map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class MapParser {

	private DefaultHandler handler;

	public MapParser(DefaultHandler handler) {
		this.handler = handler;
	}

	public void parse(String filename) {
		try {

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();

			InputStream is;
			// Gdx throws GdxRuntimeException when an internal file can't be read, so the path is
			// retried under assets/.
			try {
				is = Gdx.files.internal(filename).read();
			} catch (GdxRuntimeException e) {
				is = Gdx.files.internal("assets/" + filename).read();
			}

			saxParser.parse(is, handler);

		} catch (Exception e) {
			// Any failure is printed and swallowed, leaving the handler with whatever it built up
			// to that point.
			System.out.println(e);
		}
	}
}
