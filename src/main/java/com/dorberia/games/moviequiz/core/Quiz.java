package com.dorberia.games.moviequiz.core;

/**
 * Clean entity for a MMQ (MovieMonsterQuiz) quiz.
 */
public class Quiz {
	/**Creates an instance of Quiz.
	 * @param Title
	 * @param Image1
	 * @param Image2
	 * @param Hint1
	 * @param Hint2
	 * @param Caption
	 */
	public Quiz(String Title, String Image1, String Image2, String Hint1, String Hint2, String Caption) {
	  this.title   = Title;
	  this.image1  = Image1;
	  this.image2  = Image2;
	  this.hint1   = Hint1;
	  this.hint2   = Hint2;
	  this.caption = Caption;
	}
	/**
	 * Package-private, so code in this package can read and write these directly. Outside it, only
	 * caption can be changed.
	 */
	String title;
	String image1;
	String image2;
	String hint1;
	String hint2;
	String caption;
	
	public String getTitle(){return title;}
	public String getImage1(){return image1;}
	public String getImage2(){return image2;}
	public String getHint1(){return hint1;}
	public String getHint2(){return hint2;}
	public String getCaption(){return caption;}
	
	/**
	 * Caption is the only field with a setter.
	 */
	public void setCaption(String value){caption = value;}
  
}
