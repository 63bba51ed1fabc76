// Stand-in for the game engine (obfuscated names kept as the game calls them): the engine. It keeps the current scene, the
// update handlers, the runnables queued for the next frame and the texture manager, and runs frames
// when BaseGameActivity calls onUpdate; it draws nothing.
package org.anddev.andengine.c;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final org.anddev.andengine.c.c.a_2 options;
	private final org.anddev.andengine.opengl.c.e textureManager = new org.anddev.andengine.opengl.c.e();
	private final org.anddev.andengine.opengl.a.a fontManager = new org.anddev.andengine.opengl.a.a();
	private final List<Runnable> runnables = new ArrayList<>();
	private final List<org.anddev.andengine.c.b.b_2> handlers = new ArrayList<>();
	private org.anddev.andengine.d.d.b scene;

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return options.getCamera();
	}

	public org.anddev.andengine.d.d.b c() {
		return scene;
	}

	public void a(org.anddev.andengine.d.d.b scene) {
		this.scene = scene;
	}

	/** Runs the runnable at the start of the next frame. */
	public void a(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	public void a(org.anddev.andengine.c.b.b_2 handler) {
		if (!handlers.contains(handler))
			handlers.add(handler);
	}

	public void b(org.anddev.andengine.c.b.b_2 handler) {
		handlers.remove(handler);
	}

	public org.anddev.andengine.opengl.c.e i() {
		return textureManager;
	}

	public org.anddev.andengine.opengl.a.a f() {
		return fontManager;
	}

	/** Turns on the accelerometer; false when the device has none. */
	public boolean a(Context context, final org.anddev.andengine.sensor.a.c listener) {
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null)
			return false;
		return sensors.registerListener(new SensorEventListener() {
			public void onSensorChanged(SensorEvent event) {
				// in scene directions: x to the right, y down the screen
				listener.a(new org.anddev.andengine.sensor.a.a(-event.values[0], event.values[1]));
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		}, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	/** One frame: queued runnables, update handlers, then the scene tree. */
	public void onUpdate(float seconds) {
		List<Runnable> queued;
		synchronized (runnables) {
			queued = new ArrayList<>(runnables);
			runnables.clear();
		}
		for (Runnable runnable : queued)
			runnable.run();
		for (org.anddev.andengine.c.b.b_2 handler : new ArrayList<>(handlers))
			handler.a(seconds);
		if (scene != null)
			scene.onUpdate(seconds);
	}

	/** Hands a touch on the render view to the current scene, in camera coordinates. */
	public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
		if (scene == null || view.getWidth() == 0 || view.getHeight() == 0)
			return false;
		org.anddev.andengine.c.a.a_2 camera = getCamera();
		float x = camera.getX() + event.getX() * camera.getWidth() / view.getWidth();
		float y = camera.getY() + event.getY() * camera.getHeight() / view.getHeight();
		return scene.a(new org.anddev.andengine.e.a.a_2(event.getActionMasked(), x, y));
	}
}
