/*
 * Adapts int setters to the Property base class: the boxed set overloads cast and unbox an
 * Integer, then call the subclass's setValue.
 */
package com.nineoldandroids.a;

import com.nineoldandroids.util.Property;

public abstract class IntProperty extends Property
{
  public IntProperty(String name)
  {
    super(Integer.class, name);
  }


  public abstract void setValue(Object object, int value);

  public final void set(Object object, Integer value)
  {
    // intValue() on a null Integer throws NullPointerException, so callers must pass a real value.
    setValue(object, value.intValue());
  }


  @Override
  public void set(Object object, Object value) {
  	set(object, (Integer) value);
  }

}
