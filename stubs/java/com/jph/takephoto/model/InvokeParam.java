// Stand-in for the TakePhoto library's InvokeParam: a TakePhoto call held back until its permission is answered.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }

    /** Runs the call on the TakePhoto it was made on. */
    public void invoke() throws ReflectiveOperationException {
        method.invoke(target, args);
    }
}
