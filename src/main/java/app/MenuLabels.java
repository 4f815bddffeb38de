/*
 * Holds the label arrays that GameCanvas loads into ItemList.configure: screen titles, the main,
 * mode and piece-count menus, and text for other screens.
 */
package app;

public final class MenuLabels {
    
    public static final String TITLES[] = {"Magical Christmas Puzzle", "Mode", "Options"};
    
    /**
     * Not final, since GameCanvas.showMainMenu replaces it with a four- to six-entry array; this
     * default holds until then.
     */
    public static String[] mainMenuItems={"Puzzle", "Scores", "App Power !", "Help", "About"};

    /**
     * The last entry is Back: selectOption treats index length - 1 as going back and lower indices
     * as choices, so new entries belong before it.
     */
    public static final String[] levelMenuItems = {"9 Pieces", "16 Pieces", "25 Pieces", "Back"};

    public static final String[] levelCounts = {"9 Pieces", "16 Pieces", "25 Pieces"};

    public static final String[] difficultyItems = {"Easy", "Moderate", "Difficult", "Back" };

    public static final String[] difficultyNames = {"Easy", "Moderate", "Difficult" };

    public static final String[] imageMenuItems = {"Select Image   ", "Difficulty Mode", "Puzzle Mode    ", "Start"};

    public static final String[] cameraOptions = {"From Camera", "From Gallery"};

    public static final String[] completionMessages = {"Level Completed !", "Go for Next?"};

    public static final String[] pauseMenuItems = {"Continue", "Reset", "Change Options", "Main Menu"};

    public static final String[] resumeItems = {"Resume", "New Game"};
    
    public static final String[] congratsMessages = {"Congrats!", "Game Completed." };
       
    }
