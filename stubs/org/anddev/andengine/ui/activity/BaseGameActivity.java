// Stand-in for the game engine (obfuscated names kept as the game calls them): the game activity. onCreate makes the engine (d())
// and a full-window render view; the first resume loads the resources (e()), makes the first
// scene (f()) and calls i(); every resume calls e_() and runs the engine's frames on the main
// looper, about 60 a second, until the activity pauses. Touches on the render view reach the
// current scene in camera coordinates.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 16;

	private org.anddev.andengine.c.a_2 engine;
	private boolean gameLoaded;
	private long lastFrame;
	private final Handler frameHandler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			engine.onUpdate((now - lastFrame) / 1000f);
			lastFrame = now;
			frameHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public abstract org.anddev.andengine.c.a_2 d();

	public abstract void e();

	public abstract org.anddev.andengine.d.d.b f();

	public void i() {
	}

	public void e_() {
	}

	public org.anddev.andengine.c.a_2 k() {
		return engine;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = d();
		onSetContentView();
	}

	protected void onSetContentView() {
		View renderView = new View(this);
		setContentView(renderView);
		setRenderView(renderView);
	}

	protected void setRenderView(View renderView) {
		renderView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				return engine.onTouch(view, event);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameLoaded) {
			gameLoaded = true;
			e();
			engine.a(f());
			i();
		}
		e_();
		lastFrame = SystemClock.uptimeMillis();
		frameHandler.removeCallbacks(frame);
		frameHandler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		frameHandler.removeCallbacks(frame);
		super.onPause();
	}
}
