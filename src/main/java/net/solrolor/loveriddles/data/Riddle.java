/*
 * Holds one riddle row: its id as text, question, answer and the favorite and checked flags as
 * ints.
 */
package net.solrolor.loveriddles.data;

public class Riddle {
    private String question;
    private String answer;

    private int favorite;
    private int checked;
	private String riddleId;

    public String getRiddleId() {
		return riddleId;
	}

	public void setFavorite(int i) {
        favorite = i;
    }
	
	public void setRiddleId(String id){
		riddleId=id;
	}

    public int getFavorite() {
        return favorite;
    }

    public void setChecked(int i) {
        checked = i;
    }

    public void setQuestion(String str) {
        question = str;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String str) {
        answer = str;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Gives one char per UTF-16 unit of the answer. The answer must have been set first, or this
     * throws NullPointerException.
     */
    public char[] getAnswerChars() {
        return answer.toCharArray();
    }
}
