/*
 * Stand-in for the GL thread's driver, which Robolectric lacks: a GL10 that records each call it
 * gets (name and arguments) and hands out a new texture name for each glGenTextures.
 */
package uistore.fieldsystem.fairy_night_garden;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RecordingGL10 implements InvocationHandler {
	/** One call: the method's name and its arguments. */
	public static class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args == null ? new Object[0] : args;
		}
	}

	public final List<Call> calls = new ArrayList<Call>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	private int lastTexture;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		calls.add(new Call(method.getName(), args));
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) names[(Integer) args[2] + i] = ++lastTexture;
		}
		if (method.getReturnType() == int.class) return 0;
		if (method.getReturnType() == boolean.class) return false;
		return null;
	}

	/** The calls of that name, in order. */
	public List<Call> named(String name) {
		List<Call> found = new ArrayList<Call>();
		for (Call call : calls) {
			if (call.name.equals(name)) found.add(call);
		}
		return found;
	}
}
