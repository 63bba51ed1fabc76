// Stand-in for the game engine (obfuscated names kept as the game calls them): the game activity whose render view is a view of a
// layout: b() gives the layout, c() the render view's id.
package org.anddev.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int b();

	protected abstract int c();

	@Override
	protected void onSetContentView() {
		setContentView(b());
		setRenderView(findViewById(c()));
	}
}
