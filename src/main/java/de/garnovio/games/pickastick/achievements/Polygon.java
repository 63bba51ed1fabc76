/*
 * Holds a vertex list. overlaps copies both lists, runs each copy through its owner's o().a, and
 * passes both to b.d.a for the answer.
 */
package de.garnovio.games.pickastick.achievements;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.a_2;

public class Polygon extends a_2 {
	private float[] vertices;
	
	public Polygon(float... vertices) {
		super(0, 0);
		
		this.vertices = vertices;
	}
	
	@Override
	protected void a(GL10 gl, org.anddev.andengine.c.a.a_2 pCamera) {}

	@Override
	protected void b(GL10 gl, org.anddev.andengine.c.a.a_2 pCamera) {}

	public float[] getVertices() {
		// Returns a copy, so overlaps can hand the arrays to o().a without changing the stored
		// vertices.
		return vertices.clone();
	}
	
	
	public boolean overlaps(Polygon polygon) {
		float[] vert1 = this.getVertices();
		float[] vert2 = polygon.getVertices();
		
		this.o().a(vert1);
		polygon.o().a(vert2);
		
		return org.anddev.andengine.b.d.a(vert1.length, vert2.length, vert1, vert2);
	}
	
}
