// Stand-in for the game engine (obfuscated names kept as the game calls them): modifiers run one after another.
package org.anddev.andengine.d.b;

public class i extends org.anddev.andengine.f.a.c implements f {
	private final f[] modifiers;
	private int current;

	public i(f... modifiers) {
		this.modifiers = modifiers;
	}

	public void a(float secondsElapsed, Object item) {
		if (b_3)
			return;
		modifiers[current].a(secondsElapsed, item);
		if (modifiers[current].d() && ++current == modifiers.length)
			b_3 = true;
	}

	public void a() {
		for (f modifier : modifiers)
			modifier.a();
		current = 0;
		b_3 = false;
	}

	public float b() {
		float duration = 0;
		for (f modifier : modifiers)
			duration += modifier.b();
		return duration;
	}

	public org.anddev.andengine.f.a.e c() {
		f[] copies = new f[modifiers.length];
		for (int j = 0; j < modifiers.length; j++)
			copies[j] = (f) modifiers[j].c();
		return new i(copies);
	}
}
