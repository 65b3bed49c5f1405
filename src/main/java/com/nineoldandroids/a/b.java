package com.nineoldandroids.a;

public abstract class b extends c
{
  public b(String name)
  {
    super(Integer.class, name);
  }


  public abstract void a(Object object, int value);

  public final void a(Object object, Integer value)
  {
    a(object, value.intValue());
  }


  @Override
  public void a(Object object, Object value) {
  	// A non-Integer value throws ClassCastException here, and null fails on unboxing.
  	a(object, (Integer) value);
  }

}
