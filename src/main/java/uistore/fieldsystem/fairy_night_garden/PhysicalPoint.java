package uistore.fieldsystem.fairy_night_garden;

/**
 * A damped point mass moved one frame at a time. The acceleration (kasokudo) set for a frame is
 * scaled by STEP into the velocity, the velocity is damped by DAMPING, and the point moves by it.
 */
public class PhysicalPoint {
	public static final float STEP = 0.01f;
	public static final float DAMPING = 0.7f;

	public float x, y;
	private float vx, vy, ax, ay;

	public PhysicalPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setKasokudo(float ax, float ay) {
		this.ax = ax;
		this.ay = ay;
	}

	public void loop() {
		vx = (vx + ax * STEP) * DAMPING;
		vy = (vy + ay * STEP) * DAMPING;
		x += vx;
		y += vy;
	}
}
