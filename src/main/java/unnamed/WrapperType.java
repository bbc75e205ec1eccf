/*
 * Builds the reflection Type for Wrapper with a given type argument, for code that needs
 * Wrapper<T> as a Type at run time. The owner is null because Wrapper is a top-level class. No
 * equals or hashCode is defined, so instances compare by identity.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Describes the parameterized type Wrapper&lt;typeArgument&gt;.
 */
public final class WrapperType implements ParameterizedType {
    private Type typeArgument;

    public WrapperType(Type typeArgument) {
        this.typeArgument = typeArgument;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // A new array is returned on each call, so a caller changing it cannot alter typeArgument.
        return new Type[] { typeArgument };
    }

    @Override
    public final Type getRawType() {
        return Wrapper.class;
    }

    @Override
    public final Type getOwnerType() {
        return null;
    }
}
