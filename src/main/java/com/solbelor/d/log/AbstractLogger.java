/*
 * Gates logging on isEnabled, which is false unless a subclass overrides it, and passes enabled
 * calls on to the subclass's print.
 */
package com.solbelor.d.log;

public abstract class AbstractLogger implements Logger
{
	public boolean isEnabled()
	{
		return false;
	}
	
	@Override
	public void log(Class<?> cls, Object... messages)
	{
		if (isEnabled())
		{
			print(cls, messages);
		}
	}
	
	protected abstract void print(Class<?> cls, Object... messages);
	
	/**
	 * A single message is appended bare; otherwise each message gets a trailing space, so class
	 * Foo with messages a and b gives "[Foo]:a b ".
	 */
	public String format(Class<?> cls, Object... messages)
	{
		if (messages.length == 1)
		{
			return tagFor(cls) + messages[0];
		}
		
		else
		{
			StringBuilder sb = new StringBuilder();
			
			sb.append(tagFor(cls));
			
			for (Object o : messages)
			{
				sb.append(o);
				sb.append(' ');
			}
			
			return sb.toString();
		}
	}
	
	public String tagFor(Class<?> cls)
	{
		return "[" + cls.getSimpleName() + "]:";
	}
}
