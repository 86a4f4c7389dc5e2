/*
 * Saves data as an encrypted XML file. A subclass fills a fresh DOM under the named root, write
 * serialises it to UTF-8 bytes in memory, encrypts them with FileUtils' cipher, key and IV, and
 * replaces the file at FileUtils' prefix plus the filename in external storage.
 */
package utils;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayOutputStream;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes an XML file encrypted with the key and IV from FileUtils, as XMLReader reads it back.
 */
public abstract class XMLWriter {
	/**
	 * Relative to FileUtils.getPrefix(), which write puts in front of it.
	 */
	private final String filename;
	private final String rootName;

	public XMLWriter(final String filename, final String rootName) {
		this.filename = filename;
		this.rootName = rootName;
	}

	/**
	 * Fills the root element with the data to save.
	 */
	protected abstract void createXML(Element root, Document doc);

	public void write() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement(rootName);
			doc.appendChild(root);
			createXML(root, doc);

			// serialise the document in UTF-8
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(doc), new StreamResult(out));

			final Cipher cipher = FileUtils.getCipher();
			// The cipher is put into encrypt mode on every write, since doFinal needs an
			// initialised cipher.
			cipher.init(Cipher.ENCRYPT_MODE, FileUtils.key, FileUtils.ivSpec);
			Gdx.files.external(FileUtils.getPrefix() + filename).writeBytes(cipher.doFinal(out.toByteArray()), false);
		} catch (Exception e) {
			// An exception anywhere, from building the DOM to writing the file, is only printed
			// and never passed on, so callers get no sign of it.
			e.printStackTrace();
		}
	}
}
