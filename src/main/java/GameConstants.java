/** The game's shared constants; TableLoader implements it and uses none yet. */
public interface GameConstants {
}
