package com.nineoldandroids.a;

public abstract class a extends c
{
  public a(String name)
  {
    super(Float.class, name);
  }


  public abstract void a(Object object, float value);

  public final void a(Object object, Float value) {
	  a(object, value.floatValue());
  }


  @Override
  public void a(Object object, Object value) {
  	// A non-Float value throws ClassCastException here, and null fails on unboxing.
  	a(object, (Float) value);
  }

}
