/*
 * Finds where two segments built from the s1 and s2 arguments cross. Returns null when either
 * argument is null, when the segments are parallel or collinear, or when they miss each other.
 */
package de.garnovio.games.pickastick.achievements;

import android.graphics.PointF;

public class GeometryUtils {

	
	public static PointF intersectionPoint(org.anddev.andengine.d.f.d s1, org.anddev.andengine.d.f.d s2)
	{
		
		// Sanity
		if(s1 == null || s2 == null)
			return null;
		
		PointF resPoint = new PointF();
	    // Each segment's centre is e() plus half of z() and f() plus half of A(), and its
	    // half-length is half of A(). Its two ends lie that far on either side, along the cosine
	    // and sine of f.d.a applied to g() minus 90.
	    double p0_x = s1.e() + s1.z() / 2;
	    double p0_y = s1.f() + s1.A() / 2;
	    

	    float halfLength1 = s1.A() / 2;
	    float halfLength2 = s2.A() / 2;
	    
	    double p1_x = p0_x + halfLength1 * Math.cos(org.anddev.andengine.f.d.a(s1.g() - 90));
	    double p1_y = p0_y + halfLength1 * Math.sin(org.anddev.andengine.f.d.a(s1.g() - 90));
	    
	    
	    double p2_x = p0_x - halfLength1 * Math.cos(org.anddev.andengine.f.d.a(s1.g() - 90));
	    double p2_y = p0_y - halfLength1 * Math.sin(org.anddev.andengine.f.d.a(s1.g() - 90));
	    

	    p0_x = s2.e() + s2.z() / 2;
	    p0_y = s2.f() + s2.A() / 2;
	    
	    double p3_x = p0_x + halfLength2 * Math.cos(org.anddev.andengine.f.d.a(s2.g() - 90));
	    double p3_y = p0_y + halfLength2 * Math.sin(org.anddev.andengine.f.d.a(s2.g() - 90));
	    
	    double p4_x = p0_x - halfLength2 * Math.cos(org.anddev.andengine.f.d.a(s2.g() - 90));
	    double p4_y = p0_y - halfLength2 * Math.sin(org.anddev.andengine.f.d.a(s2.g() - 90));
	    
	    
	    // Zero means the directions are parallel, which includes collinear overlap, so there is no
	    // single crossing point.
	    double denominator = (p4_y - p3_y) * (p2_x - p1_x) - (p4_x - p3_x) * (p2_y - p1_y);

	    if (denominator == 0)
	    	return null;
	    
	    double uNumerator = (p4_x - p3_x) * (p1_y - p3_y) - (p4_y - p3_y) * (p1_x - p3_x);
	    double ua = uNumerator / denominator;
	    
	    double ubNumerator = (p1_y - p3_y) * (p2_x - p1_x) - (p1_x - p3_x) * (p2_y - p1_y);
	    double ub = ubNumerator / denominator;

	    // ua and ub are the fractions along each segment, and both lying in [0,1] puts the
	    // crossing on both. Example: (0,0)-(2,0) against (1,-1)-(1,1) gives denominator 4, ua = ub
	    // = 0.5 and the point (1,0).
	    if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1) {
	    	resPoint.x = (float) (p1_x + ua * (p2_x - p1_x));
	    	resPoint.y = (float) (p1_y + ua * (p2_y - p1_y));

	    	return resPoint;
	    }

	    return null;
	}
}
