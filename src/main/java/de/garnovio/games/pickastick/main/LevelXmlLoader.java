/*
 * SAX handler that parses each named level file from the assets levels folder during construction.
 * It builds textures, named texture regions and per-region collision point arrays, which getRegion
 * and getCollisionPoints serve afterwards. Parse state such as the current texture, the last
 * region name and pending points is shared across all files. A region must therefore sit inside
 * its texture element, and a collision element must follow its region. Files are parsed in the
 * order given, and a later region with an existing name replaces the earlier one.
 */
package de.garnovio.games.pickastick.main;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.f.b_2;
import org.anddev.andengine.opengl.c.a_2;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LevelXmlLoader extends DefaultHandler {
	private HashMap regions = new HashMap();
	/**
	 * Maps a region name to its x,y values in document order; for example, points (1,2) and (3,4)
	 * give [1, 2, 3, 4].
	 */
	private HashMap collisionPoints = new HashMap();
	private ArrayList textures = new ArrayList();

	/**
	 * Set when a texture element opens and cleared when it closes, so a region outside a texture
	 * element gets null.
	 */
	private a_2 texture;
private boolean readingLid;
private boolean documentOpen;
private String regionName;
private String lidName;
/**
 * Collects point values until the closing collision tag turns them into an array.
 */
private ArrayList points = new ArrayList();
private Context context;
private org.anddev.andengine.c.a_2 engine;

/**
 * Each requested level name followed by ", ", as in "level1, level2, ". Only the missing-key log
 * reads it.
 */
private String xmlNames;

	public LevelXmlLoader(Context context, org.anddev.andengine.c.a_2 engine, String... levels) {
		this.context = context;
		this.engine = engine;
		SAXParserFactory factory;
		XMLReader reader;
		BufferedInputStream stream = null;
		xmlNames = "";
		// A failure in one file is passed to b_2.a and the loop moves on to the next file.
		for (int i = 0; i < levels.length; i++) {
			String level = levels[i];
			xmlNames += level + ", ";
			try {
				stream =new BufferedInputStream(context.getAssets().open("levels/"+level+ ".xml"));
				factory = SAXParserFactory.newInstance();
				// Namespace awareness is needed because the handlers compare pLocalName, which SAX
				// may leave empty otherwise.
				factory.setNamespaceAware(true);
				reader = factory.newSAXParser().getXMLReader();
				reader.setContentHandler(this);
				reader.parse(new InputSource(stream));
			} catch (final SAXException e) {

				b_2.a(e);
			} catch (final ParserConfigurationException p) {
				b_2.a(p);
			} catch (final IOException e) {
				b_2.a(e);
			} finally {
				// The finally block passes the stream to f.h.a whether parsing succeeded or not.
				if (stream != null) {
					org.anddev.andengine.f.h.a(stream);
				}
			}
		}

	}

	public void characters(final char[] pCharacters, final int pStart,
			final int pLength) {
		if (this.readingLid) {
			this.lidName = new String(pCharacters, pStart, pLength);
			
		}
		// SAX may split one text node over several characters calls. Only the first call after a
		// lid start tag becomes lidName, because the flag is cleared on every call.
		this.readingLid = false;
	}

	public void endDocument() {
		this.documentOpen = false;
		// Runs at the end of each file, so this call happens once per parsed level.
		this.engine.f().a();
	}

	public void endElement(String pUri, final String pLocalName,
			final String pQualifiedName) {
		if (pLocalName.equals("texture")) {
			
				this.engine.i().a(this.texture);
			this.textures.add(this.texture);
			this.texture = null;
		}
		// A collision element with no points stores an empty array, which CollisionSprite treats
		// like null.
		if(pLocalName.equals("collision")) {
			final float[] collisionPoints = new float[points.size()];
			for(int i = 0 ; i < points.size() ; i++) collisionPoints[i] = (Float) points.get(i);
			this.collisionPoints.put(regionName, collisionPoints);
			// Emptying the list keeps one region's points out of the next collision element.
			points.clear();
		}
	}

	public void startElement(final String pUri, final String pLocalName,
			final String pQualifiedName, final Attributes pAttributes) {
		if (pLocalName.equals("texture")) {
			
				final String file = org.anddev.andengine.f.f.a(pAttributes, "file");
				org.anddev.andengine.opengl.c.b.a source = new org.anddev.andengine.opengl.c.b.a(context,
						"gfx/" + file);
				texture = org.anddev.andengine.opengl.c.d.a(source,
						org.anddev.andengine.opengl.c.f.b);
				texture.a(source, 0, 0);
			
		} else if (pLocalName.equals("lid")) {
			this.readingLid = true;
		} else if (pLocalName.equals("region")) {
			// Missing animated, rows and cols default to false, 0 and 0. x, y, width and height
			// are read as ints.
			final Boolean animated = org.anddev.andengine.f.f.a(pAttributes, "animated", false);
			final int x = org.anddev.andengine.f.f.b(pAttributes, "x");
			final int y = org.anddev.andengine.f.f.b(pAttributes, "y");
			final int width = org.anddev.andengine.f.f.b(pAttributes, "width");
			final int height = org.anddev.andengine.f.f.b(pAttributes, "height");
			final int rows = org.anddev.andengine.f.f.a(pAttributes, "rows", 0);
			final int cols = org.anddev.andengine.f.f.a(pAttributes, "cols", 0);
			final String name = org.anddev.andengine.f.f.a(pAttributes, "name");

			// Animated regions get the d type, built with cols before rows. Other regions get the
			// b type. Both refer to the current texture.
			final org.anddev.andengine.opengl.c.a.a_2 region = (animated) ? new org.anddev.andengine.opengl.c.a.d(this.texture, x, y, width,
					height, cols, rows) : new org.anddev.andengine.opengl.c.a.b(this.texture, x, y, width, height);

			// A name defined again, for example in a second level file, first has the old region's
			// g() passed to opengl.a.b.a().b. The last definition wins.
			if (this.regions.containsKey(name)) {
				org.anddev.andengine.opengl.a.b.a().b(((org.anddev.andengine.opengl.c.a.a_2) this.regions.remove(name)).g());
			}
			this.regions.put(name, region);
			
			this.regionName = name;
		} else if (pLocalName.equals("point")) {
			// Coordinates go through the int attribute reader, so collision points are whole
			// numbers stored as floats.
			points.add(Float.valueOf(org.anddev.andengine.f.f.b(pAttributes, "x")));
			points.add(Float.valueOf(org.anddev.andengine.f.f.b(pAttributes, "y")));
		}
	}

	/**
	 * Logs a missing key under tag PAS, together with the parsed file names, and then returns
	 * null.
	 */
	public org.anddev.andengine.opengl.c.a.a_2 getRegion(final String key) {
		if (!this.regions.containsKey(key))
			Log.e("PAS", "Key not found! Xmls: "+xmlNames + "; Region: "+key);
		return (org.anddev.andengine.opengl.c.a.a_2) this.regions.get(key);
	}

	public float[] getCollisionPoints(String regionName) {
		return collisionPoints.containsKey(regionName) ? (float[]) collisionPoints.get(regionName) : null;
	}
}
