package calmelio;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Invocation handler of the proxies made by {@link EdtUtil#wrap(Object)}: each interface call is
 * made on the target on the event dispatch thread.
 */
final class EdtProxyHandler implements InvocationHandler {

	private final Object target;

	EdtProxyHandler(Object target) {
		this.target = Checks.requireNonNull(target);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			// equals, hashCode and toString are answered by the target; equals compares with the
			// proxy itself as well.
			if ("equals".equals(method.getName())) {
				// The proxy equals itself even when the target's equals would not say so.
				return Boolean.valueOf(args[0] == proxy || target.equals(args[0]));
			}
			// These Object methods run on the calling thread, not on the EDT.
			return method.invoke(target, args);
		}
		EdtMethodCall call = new EdtMethodCall(target, method, args);
		EdtUtil.invokeAndWait(call);
		// Rethrows what the target method threw, unwrapped by the call.
		return call.getResult();
	}
}
