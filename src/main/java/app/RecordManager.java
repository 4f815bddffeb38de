/*
 * Persists game data in two RMS record stores: one record holding settings and a saved board, and
 * up to five name and score records. The constructor opens both and seeds five placeholder scores
 * when the score store is empty, which loadScores relies on. A new score fills free slots first
 * and then overwrites the lowest one. loadScores reads all scores back into the static names and
 * scores arrays, sorted high to low. Settings round-trip through saveSettings and loadSettings
 * into the static fields that the menu code reads.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordManager implements CommandListener{

	private GameCanvas game;
	private RecordStore settingsStore;
	private RecordStore scoreStore;
	public static int boardType;
	public static int difficulty;
	public static int level;
	public static int[][] board;
	public static boolean paused = false;
	public static boolean hasSavedGame = false;
	public static int[] scores;
	public static String[] names;
	private Form nameForm;
	private Command okCommand;
    private	Command cancelCommand;
    private	TextField nameField;
	
	public RecordManager(GameCanvas game) { 
		this.game = game;
		// Open failures are swallowed; each save and load reopens its store itself.
		try {
			settingsStore = RecordStore.openRecordStore("pkp000",true);
			scoreStore = RecordStore.openRecordStore("pkp001",true);
		}catch (Exception e) {
		}
		ensureDefaultScores();
	}	
	
	private void ensureDefaultScores() {
		if(!hasScores()) {
			for(int i = 1 ; i<= 5 ; i++) {
				saveScore("*****"+ i, 0);
			}
		}
	}

	private boolean hasScores() {
		try {									
			if(scoreStore.getNumRecords() <= 0) return false;
		} catch (RecordStoreException _ex) {
			System.out.println(_ex);
			_ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	public void showNameEntry(){
		System.out.println("come in Enter Name");
		nameForm = new Form("");
		nameField = new TextField("Enter name: ","", 12, TextField.ANY);
		okCommand = new Command("Ok", Command.OK, 2);
		cancelCommand =	new Command("Cancel", Command.CANCEL, 2);
		nameForm.append(nameField);
		nameForm.addCommand(okCommand);
		nameForm.addCommand(cancelCommand);
		nameForm.setCommandListener(this);
		GameClock.stopped = true;
		game.host.midlet.display.setCurrent(nameForm);
	}
	
	/**
	 * Both commands clear GameClock.stopped and return to the clock's menu; only Ok saves, storing
	 * GameClock.score under the typed name, or "No Name" when the field is empty.
	 */
	public void commandAction(Command c, Displayable d) {
		if(c == okCommand) {
			String name=nameField.getString();
			if(name.length() == 0) name = "No Name";
			saveScore(name, GameClock.score);
			GameClock.stopped = false;
			game.clock.openMenu();
		}else if(c == cancelCommand) {
			GameClock.stopped = false;
			game.clock.openMenu();
		}
		nameField = null;
		nameForm = null;
	}
	
	private void saveScore(String name, int score) {		
		try {			
			scoreStore = RecordStore.openRecordStore("pkp001",true);
			ByteArrayOutputStream scoreBuffer = new ByteArrayOutputStream();			 
			DataOutputStream scoreData = new DataOutputStream(scoreBuffer);
			scoreData.writeUTF(name);
			scoreData.writeInt(score); 
			scoreData.flush();			
			byte scoreDB[] = scoreBuffer.toByteArray();	
			// Below five records a new one is added; otherwise the lowest-scoring record is
			// overwritten, so this method never grows the store past five.
			if(scoreStore.getNumRecords()<5) {
				scoreStore.addRecord(scoreDB, 0, scoreDB.length);				
			}else{
				int lowestrecord = findLowestScoreRecord();								
				scoreStore.setRecord(lowestrecord, scoreDB, 0, scoreDB.length);
			}
			scoreBuffer.reset();
			scoreBuffer.close();
			scoreData.close();
			scoreStore.closeRecordStore();
		} catch (Exception e) {			
			System.out.println("Problen in Write Score DB="+e);
		}
	}	
	
	private int findLowestScoreRecord() {
		int recordNumber = 0 , lowestScore =  147483647;			
		String userName = null;		
		try {
			// Reads the store that saveScore holds open.
			RecordEnumeration enumeration = scoreStore.enumerateRecords(null,null,true);
			while(enumeration.hasNextElement()){
				byte b[] =null;
				int recordId = enumeration.nextRecordId();
				b = scoreStore.getRecord(recordId);
				int score = 0;
				ByteArrayInputStream is = new ByteArrayInputStream(b);
				DataInputStream dataIn = new DataInputStream(is);  
				userName = dataIn.readUTF();//get user name						
				score = dataIn.readInt();
				System.out.println("UserName = "+userName);
				// With <= a tie replaces the earlier match, so the last enumerated lowest record
				// is chosen; if no score is at or below the starting bound, 0 is returned.
				if(score<=lowestScore){
					lowestScore = score;				
					recordNumber = recordId;	
				}										
			}
			return recordNumber;			
		} catch (Exception e) {
			System.out.println("line no 272"+e);
			e.printStackTrace();
			return recordNumber;
		}
	}	
	
	public void loadScores() {
		try {			
			scoreStore = RecordStore.openRecordStore("pkp001",true);
			// One 100 byte buffer is reused: getRecord copies each record into its start, and
			// is.reset rewinds the stream to offset 0 for the next read. Records are read by ids 1
			// to count, so the ids must run contiguously from 1.
			byte[] b = new byte[100];
			ByteArrayInputStream is = new ByteArrayInputStream(b);
			DataInputStream dataIn = new DataInputStream(is);					
			scores = new int[scoreStore.getNumRecords()];
			names = new String[scoreStore.getNumRecords()];
			for (int recordId = 1; recordId <= scoreStore.getNumRecords(); recordId++) {
				scoreStore.getRecord(recordId, b, 0);
				names[recordId - 1] = dataIn.readUTF();
				scores[recordId - 1] = dataIn.readInt();
				is.reset();
			}
			// Swaps the first five entries into descending order, so at least five records are
			// needed; with fewer, the loop throws and the catch leaves the arrays unsorted.
			for(int first = 0; first < 4; first++) {
				for(int second = first + 1; second < 5; second++){
					if (scores[first] < scores[second]) {
						int tempScore = scores[first];
						String tempName = names[first];
						scores[first] = scores[second];
						names[first] = names[second];
						scores[second] = tempScore;
						names[second] = tempName;
					}
				}
			}						
			is.close();
			dataIn.close();
			scoreStore.closeRecordStore();						
		} catch (Exception e) {
			System.out.println("Problen in Read Score DB="+e);
		}
	}
	
	/**
	 * Layout: paused, savedGame, difficulty, boardType, level, every board cell in row order, then
	 * difficulty again.
	 */
	public void saveSettings(boolean paused, boolean savedGame, int difficulty, int boardType,
			int level, int[][] board) {
		try {
			settingsStore = RecordStore.openRecordStore("pkp000",true);
			ByteArrayOutputStream settingsBuffer = new ByteArrayOutputStream();			 
			DataOutputStream settingsData = new DataOutputStream(settingsBuffer);
			settingsData.writeBoolean(paused);			
			settingsData.writeBoolean(savedGame);
			settingsData.writeInt(difficulty); 
			settingsData.writeInt(boardType);
			settingsData.writeInt(level);
			for (int row = 0; row < board.length; row++) {
				for (int col = 0; col < board[row].length; col++) {	
					settingsData.writeInt(board[row][col]);
				}
			}
			settingsData.writeInt(difficulty);	
			settingsData.flush();			
			byte settingsDB[] = settingsBuffer.toByteArray();		
			// The record is overwritten under the last id the enumeration returns, keeping a
			// single settings record; if there is none yet, one is added.
			if (settingsStore.getNumRecords() >= 1) {		
				int recordId = 1; 
				RecordEnumeration re = settingsStore.enumerateRecords(null,null,true);
				while (re.hasNextElement()) {
					 recordId = re.nextRecordId();	
				}			
				settingsStore.setRecord(recordId, settingsDB, 0, settingsDB.length);
			}else{
				settingsStore.addRecord(settingsDB, 0, settingsDB.length);
			}
			settingsBuffer.reset();
			settingsBuffer.close();
			settingsData.close();
			settingsStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problen in Write Setting DB="+e);
		}				
	}
	
	public void loadSettings() {				
		try { 
			settingsStore = RecordStore.openRecordStore("pkp000",true);
			// A 5x5 board makes a 118 byte record (two booleans, three ints, 25 cells and the
			// trailing difficulty), well inside this buffer.
			byte[] b = new byte[1500];
			ByteArrayInputStream is = new ByteArrayInputStream(b);
			DataInputStream dataIn = new DataInputStream(is);		
			// Each record overwrites the static fields, so the one read last wins.
			for (int recordId = 1; recordId <= settingsStore.getNumRecords(); recordId++) {				
				settingsStore.getRecord(recordId, b, 0);
				paused = dataIn.readBoolean();				
				hasSavedGame = dataIn.readBoolean();
				difficulty = dataIn.readInt();
				boardType = dataIn.readInt();	
				level = dataIn.readInt();	
				// Board types 0 to 2 give 3 to 5 square grids, and any other type yields an empty
				// board; the trailing difficulty is not read.
				int rows=0, cols=0;
				if(boardType == 0){
					rows=3;cols=3;
				}else if(boardType == 1){
					rows=4;cols =4;
				}else if(boardType == 2){
					rows=5;cols=5;
				}				
				board = new int[rows][cols];
				for (int row = 0; row < rows; row++) {
					for (int col = 0; col < cols; col++) {			
						 board[row][col] = dataIn.readInt();
					}
				}			
				is.reset();				
			}
			is.close();
			dataIn.close();
			settingsStore.closeRecordStore();	
		} catch (Exception e) {
			System.out.println("Problen in Read Setting DB="+e);
		}
	}
	
}
