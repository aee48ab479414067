/*
 * Holds one round's unlock rule. Engine matches it by name and reads its total, dependency list,
 * required count and visibility; MmqLockedMessage shows its total or quote.
 */
package com.dorberia.games.moviequiz.core.engine;

public class Rule
{
	private String _name;
	private String _dependon;
	private int _countprevious;
	/**
	 * -1 means the rule sets no overall-answer threshold.
	 */
	private int _total;
	private Boolean _visible;
	private String _quote;
	private String _img;

	public Rule(String name, String dependon,int countprev, int total, boolean visible,String img, String quote)
	{
		_name=name;
		_dependon=dependon;
		_countprevious=countprev;
		_total=total;
		_visible=visible;
		_quote=quote;
		_img=img;
	}

	public String getName()
	{
		return _name;
	}

	public String getDependon()
	{
		return _dependon;
	}

	public int getCountprevious()
	{
		return _countprevious;
	}

	public int getTotal()
	{
		return _total;
	}

	public Boolean getVisible()
	{
		return _visible;
	}

	public String getQuote()
	{
		return _quote;
	}

	public void setQuote(String _quote)
	{
		this._quote = _quote;
	}

	public String getImg()
	{
		return _img;
	}

	public void setImg(String _img)
	{
		this._img = _img;
	}
}
