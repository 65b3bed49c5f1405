/*
 * Adapts float setters to the Property base class: the boxed set overloads cast and unbox a Float,
 * then call the subclass's setValue; null value throws.
 */
package com.nineoldandroids.a;

import com.nineoldandroids.util.Property;

public abstract class FloatProperty extends Property
{
  public FloatProperty(String name)
  {
    super(Float.class, name);
  }


  public abstract void setValue(Object object, float value);

  public final void set(Object object, Float value) {
	  // floatValue() on a null Float throws NullPointerException, so callers must pass a real
	  // value.
	  setValue(object, value.floatValue());
  }


  @Override
  public void set(Object object, Object value) {
  	set(object, (Float) value);
  }

}
