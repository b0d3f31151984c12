/*
 * Declares the value contract for a script interpreter: method invocation, copying, conversion to
 * string, number and boolean, and iteration. Shared constants give single instances for undefined,
 * null, the empty string, true and false, and the continue, break and return control markers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    UndefinedValue UNDEFINED = new UndefinedValue();
    NullValue NULL = new NullValue();
    ControlValue CONTINUE = new ControlValue("continue");
    ControlValue BREAK = new ControlValue("break");
    ControlValue RETURN = new ControlValue("return");
    BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    StringValue EMPTY = new StringValue("");

    /**
     * params holds the call's arguments; ctx is the script context the call runs in.
     */
    ScriptValue invokeMethod(String name, ScriptContext ctx, ArrayList params);

    ScriptValue copy();
    String getString();
    Double getNumber();
    Boolean getBoolean();
    Iterator iterator();
}
