/*
 * Base for SAX handlers that read an encrypted XML file from the game's storage directory. read
 * loads the bytes from external storage under FileUtils' prefix, decrypts them with FileUtils'
 * cipher, key and IV, trims the text and parses it with this object as the handler, so subclasses
 * receive the document through DefaultHandler callbacks. Any failure is printed and swallowed,
 * leaving the subclass with whatever it had received so far.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public abstract class XMLReader extends DefaultHandler {
	private final String filename;
	
	public XMLReader(final String filename) {
		this.filename = filename;
	}
	
	public void read() {
		InputStream parseStream = null;
		try {
			// get the location of the file and pass to parser
			try {				
				FileHandle fh = Gdx.files.external(FileUtils.getPrefix() + filename);
				String decrypted = decrypt(fh.readBytes());
				// trim removes characters up to U+0020, including NUL, so zero bytes left at the
				// end of the oversized decrypt buffer do not reach the parser.
				decrypted = decrypted.trim();

				//open a stream for SAX to parse 
				parseStream = new ByteArrayInputStream(decrypted.getBytes()); 

				// create the SAX parser
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// refuse external entities where the parser supports it
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception e) {
					// the parser does not support these features
				}
				SAXParser saxParser = factory.newSAXParser();

				// parse the data file
				saxParser.parse(parseStream, this);
				parseStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally{
			if(parseStream != null){
				try {parseStream.close();} catch (IOException e) {}
			}
		}
	}
	
	/**
	 * method to decrypt a given byte array with the key and IV from FileUtils
	 * @param in
	 * @return returns a String in UTF-8 encoding 
	 * @throws UnsupportedEncodingException 
	 */
	private String decrypt(final byte[] in) throws UnsupportedEncodingException {
		// If any cipher step throws, including when getCipher returned null, only the message is
		// printed and the empty or partly filled buffer is still turned into a String for read to
		// parse.
		byte[] decrypted = new byte[0];
		int decLength = 0;
		try{
			final Cipher cipher = FileUtils.getCipher();
			cipher.init(Cipher.DECRYPT_MODE, FileUtils.key, FileUtils.ivSpec);
	
			//buffer to decrypt the data
			decrypted = new byte[cipher.getOutputSize(in.length)];
			decLength = cipher.update(in, 0, in.length, decrypted, 0);
			// doFinal writes the last block after the bytes from update and removes the PKCS5
			// padding; a wrong key or a corrupted file throws here.
			decLength += cipher.doFinal(decrypted, decLength); //final parsing
		}catch (Exception e) {
			System.out.println(e.getMessage());
		} 

		return new String( decrypted , "UTF-8");
	}
}
