/*
 * A plain holder for one character sound entry: a name, a sound string, an id and a play flag.
 * Fields that a constructor is not given stay null, and the flag starts false.
 */
package com.evrelia.quico.classes;

public class Personagem {

	private String Id;
	private String Nome;
	private String Som;
	private boolean Play;

	public Personagem(String nome) {
		Nome = nome;
	}

	public Personagem(String nome, String som) {
		Nome = nome;
		Som = som;
	}

	public Personagem(String nome, String som, String id) {
		Nome = nome;
		Som = som;
		this.setId(id);
	}

	public String getNome() {
		return Nome;
	}

	public void setNome(String nome) {
		Nome = nome;
	}

	public String getSom() {
		return Som;
	}

	public void setSom(String som) {
		Som = som;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public boolean isPlay() {
		return Play;
	}

	public void setPlay(boolean play) {
		Play = play;
	}

}
