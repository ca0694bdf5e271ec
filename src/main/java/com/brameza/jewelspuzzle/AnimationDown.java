/*
 * Handles touch play on the jewel board. It maps touch points to cells, keeps one selected cell,
 * and swaps it with an orthogonal neighbour only when the swap forms a line of three or more.
 * Unless isFullLevel is set, checkCubic scans rows and columns for such lines, passes each cell to
 * deleteCubic and then starts deleteCubicAnimation; it runs after each kept swap and after a level
 * is set up. When auto draw is on, smartSearch runs from the per-second event and marks one hint
 * cell; startSearch clears that hint and lets the finder run once more. Drawing adds level
 * backgrounds, a selection marker and a hint marker to the base class output.
 */
package com.brameza.jewelspuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.mhm.arbgameengine.ArbDrawGame;
import com.mhm.arbgameengine.ArbGlobalGame;

public class AnimationDown extends Animation {

	/**
	 * Four overlay frames each for the hint and selection markers and one background per level,
	 * filled in startMath and released in destroy.
	 */
	private Bitmap [] bmpSearch;
	private Bitmap [] bmpSelect;
	private Bitmap [] bmpLevel;
	
	/**
	 * Selected cell, or -1/-1 when nothing is selected; set by focusCubic and cleared by
	 * startSetting and after every swap attempt.
	 */
	private int selectRow = -1;
	private int selectCol = -1;
	
	/**
	 * Hint cell chosen by smartSearch, -1/-1 when no hint is shown; drawCubic draws bmpSearch
	 * there.
	 */
	private int searchRow = -1;
	private int searchCol = -1; 
	
	/**
	 * Allocates and loads the three bitmap sets before the base class's startMath runs; an
	 * exception is reported through Global.Error with its own code instead of propagating.
	 */
	public void startMath()
	{
		try {
			bmpLevel = new Bitmap[Const.levelCount];
			bmpSearch = new Bitmap[4];
			bmpSelect = new Bitmap[4];
			
			ArbDrawGame.getFileBitmap("search", bmpSearch, 2, 2);
			ArbDrawGame.getFileBitmap("select", bmpSelect, 2, 2);
			ArbDrawGame.getFileBitmap("back_level", bmpLevel, 4, 2);
			super.startMath();
		} catch (Exception ex) {Global.Error(Meg.Error087, ex);}
	}
	
	/**
	 * Once the base class has set up the level, checkCubic marks any lines already present on the
	 * new board.
	 */
	public void afterLevelThread(int level, boolean isReset)
	{
		super.afterLevelThread(level, isReset);
		checkCubic();
	}
	
	/**
	 * Clears the selection and the hint and lets smartSearch run again.
	 */
	public void startSetting()
	{
		selectRow = -1;
		selectCol = -1;
		startSearch();
	}
	
	/**
	 * Starts true, so no hint is computed until startSearch first clears it; smartSearch sets it
	 * back to true on entry, so it scans at most once per reset.
	 */
	private boolean isSmartSearch = true;
	public void startSearch()
	{
		super.startSearch();
		isSmartSearch = false;
		searchRow = -1;
		searchCol = -1; 
	}
	
	public void drawCubicBack(Canvas can, int row, int col, Rect rect)
	{
		super.drawCubicBack(can, row, col, rect);
		try {
			// Level 0 draws no background; level n uses bmpLevel[n - 1].
			int level = playCubic[row][col].level;
			if (level > 0)
				drawArray(can, rect, bmpLevel, level - 1);
		} catch (Exception e) {Global.Error(Meg.Error096, e);}
	}
	
	public void drawCubic(Canvas can, int row, int col, Rect rect)
	{
		try {
			super.drawCubic(can, row, col, rect);
			boolean isSearch = (searchRow == row && searchCol == col);
		

			boolean isSelect = (selectRow == row && selectCol == col);
			if (isSelect)
				drawArray(can, rect, bmpSelect, Global.indexAnimation);
			
			// Drawn after the selection marker, so the hint lies on top when both mark the same
			// cell; both use Global.indexAnimation as the frame.
			if (isSearch)
				drawArray(can, rect, bmpSearch, Global.indexAnimation);
		} catch (Exception ex) {Global.Error(Meg.Error090, ex);}
		

	}
	
	
	
	/**
	 * A first touch selects a cell; a touch on an orthogonal neighbour of the selection tries a
	 * swap; any other cell, including the selected one, takes over the selection.
	 */
	private void selectCubic(int row, int col)
	{
		try {
			// Nothing selected yet, so this cell becomes the selection.
			if (selectCol == -1 && selectRow == -1)
				focusCubic(row, col);
			else {
				boolean isSelect = false;
				// Only the four orthogonal neighbours count; a diagonal or more distant cell falls
				// through to focusCubic.
				if (selectCol == col - 1 && selectRow == row)
					isSelect = true;
				else if (selectCol == col + 1 && selectRow == row)
					isSelect = true;
				else if (selectCol == col && selectRow == row - 1)
					isSelect = true;
				else if (selectCol == col && selectRow == row + 1)
					isSelect = true;
				
				// The selection is cleared whether or not the swap is kept; a rejected swap also
				// plays moveErrorCubic.
				if (isSelect) {
					if (moveCubic(selectRow, selectCol, row, col))
					{
						selectCol = -1;
						selectRow = -1;
					}
					else
					{
						moveErrorCubic(selectRow, selectCol, row, col);
						selectCol = -1;
						selectRow = -1;
					}
				}
				else
				{
					focusCubic(row, col);
				}
			}
			

			
		} catch (Exception ex) {Global.Error(Meg.Error019, ex);}
	}
	
	/**
	 * On its own thread, between startThread and endThread, swaps only the two index values,
	 * redraws, puts them back and redraws again, so the board shows the attempted swap and then
	 * returns to its former state. Bombs are not touched and nothing is checked or deleted.
	 */
	private void moveErrorCubic(final int row_start, final int col_start, final int row_end, final int col_end)
	{
		new Thread()
		{
			public void run()
			{
				try {
					startThread();
					int indexStart = playCubic[row_start][col_start].index;
					int indexEnd = playCubic[row_end][col_end].index;
					
					playCubic[row_start][col_start].index = indexEnd;
					playCubic[row_end][col_end].index = indexStart;
					Global.mag.drawGame();
					
					playCubic[row_start][col_start].index = indexStart;
					playCubic[row_end][col_end].index = indexEnd;
					Global.mag.drawGame();
					endThread();
				} catch (Exception ex) {Global.Error(Meg.Error016, ex);}
			}
		}.start();
	}
	
	/**
	 * Returns true if the start gem's index, placed at the end cell, would line up with two
	 * neighbours of that cell. An exception leaves the result false.
	 */
	private boolean checkMoveCubic(int row_start, int col_start, int row_end, int col_end)
	{
		boolean checkMove = false;
		try {
			int indexStart = playCubic[row_start][col_start].index;
			
			// Patterns in order: two below, two above, one above and one below, two right, two
			// left, one on each side. All neighbours must be non-null. The != row_start and !=
			// col_start tests drop any pattern that would count the start cell, which after the
			// swap holds the other gem.
			if (row_end + 2 < rowCount
		    	    		    		&& row_end + 1 != row_start
		    	    		    		&& row_end + 2 != row_start 
		    	    		    		&& !playCubic[row_end + 1][col_end].isNull
		    	    		    		&& playCubic[row_end + 1][col_end].index == indexStart
		    	    		    		&& !playCubic[row_end + 2][col_end].isNull
		    	    		    		&& playCubic[row_end + 2][col_end].index == indexStart)
		    	    		    	{
		    	    		    		checkMove = true;
		    	    		    		
		    	    		    	}
		    	    		else if (row_end - 2 >= 0
		    	    		    		&& row_end - 1 != row_start
		    	    		    		&& row_end - 2 != row_start
		    	    		    		&& !playCubic[row_end - 1][col_end].isNull
				    	    		    && playCubic[row_end - 1][col_end].index == indexStart
				    	    		  	&& !playCubic[row_end - 2][col_end].isNull
				    	    		    && playCubic[row_end - 2][col_end].index == indexStart)
		    	    		    	{
		    	    		    		checkMove = true;
		    	    		    	}
				    	    		    
				    	    		else if (row_end - 1 >= 0
				    	    		    	&& row_end + 1 < rowCount
				    	    		    	&& row_end - 1 != row_start
				    	    		    	&& row_end + 1 != row_start
				    	    	    		&& !playCubic[row_end - 1][col_end].isNull
					    	    		    && playCubic[row_end - 1][col_end].index == indexStart
					    	    		  	&& !playCubic[row_end + 1][col_end].isNull
					    	    		    && playCubic[row_end + 1][col_end].index == indexStart)
			    	    		    {
			    	    				checkMove = true;
			    	    		    }
				    	    		
				    	    		else if (col_end + 2 < Const.colCount
		    	    		    		 && col_end + 1 != col_start
		    	    		    		 && col_end + 2 != col_start
		    	    		    		 && !playCubic[row_end][col_end + 1].isNull
		    	    		    		 && playCubic[row_end][col_end + 1].index == indexStart
		    	    		    		 && !playCubic[row_end][col_end + 2].isNull
		    	    		    		 && playCubic[row_end][col_end + 2].index == indexStart)
		    	    		    	{
		    	    		    		// E.g. with colCount 8, start (3,2) holding index 5 moves
		    	    		    		// to end (3,3), and (3,4) and (3,5) both hold 5: 5 < 8,
		    	    		    		// and columns 4 and 5 both differ from col_start 2, so the
		    	    		    		// swap counts.
		    	    		    		checkMove = true;
		    	    		    	}
		    	    		else if (col_end - 2 >= 0
		    	    		    	&& col_end - 1 != col_start
		    	    		    	&& col_end - 2 != col_start
		    	    		    	&& !playCubic[row_end][col_end - 1].isNull
		    	    		    	&& playCubic[row_end][col_end - 1].index == indexStart
		    	    		    	&& !playCubic[row_end][col_end - 2].isNull
		    	    		    	&& playCubic[row_end][col_end - 2].index == indexStart)
		    	    		    {
		    	    		    	checkMove = true;
		    	    		    }
		    	    		else if (col_end - 1 >= 0
		    	    		    	&& col_end + 1 < Const.colCount
		    	    		    	&& col_end - 1 != col_start
		    	    		    	&& col_end + 1 != col_start
		    	    		    	&& !playCubic[row_end][col_end - 1].isNull
		    	    		    	&& playCubic[row_end][col_end - 1].index == indexStart
		    	    		    	&& !playCubic[row_end][col_end + 1].isNull
		    	    		    	&& playCubic[row_end][col_end + 1].index == indexStart)
		    	    		    {
		    	    		    	checkMove = true;
		    	    		    }
		} catch (Exception ex) {Global.Error(Meg.Error015, ex);}
		// If any access throws, the error is reported and false is returned, so the swap is
		// treated as rejected.
		return checkMove;
	}
	
	/**
	 * Tries the start gem at the end cell first, then the end gem at the start cell. A swap is
	 * kept only if one of the two forms a line; index and bomb move together either way. If
	 * neither forms a line, the sound plays and the board is left unchanged.
	 */
	private boolean moveCubic(int row_start, int col_start, int row_end, int col_end)
	{
		try {
			if (checkMoveCubic(row_start, col_start, row_end, col_end)) {
				int indexStart = playCubic[row_start][col_start].index;
				TBombType bombStart = playCubic[row_start][col_start].bomb; 
				
				playCubic[row_start][col_start].index = playCubic[row_end][col_end].index;
				playCubic[row_start][col_start].bomb = playCubic[row_end][col_end].bomb;
				
	
				playCubic[row_end][col_end].index = indexStart;
				playCubic[row_end][col_end].bomb = bombStart;
				// Rescans right after the swap, so the line it made is marked for deletion at
				// once.
				checkCubic();
				return true;
			}
			else if (checkMoveCubic(row_end, col_end, row_start, col_start))
			{
				int indexStart = playCubic[row_start][col_start].index;
				TBombType bombStart = playCubic[row_start][col_start].bomb;
				playCubic[row_start][col_start].index = playCubic[row_end][col_end].index;
				playCubic[row_start][col_start].bomb = playCubic[row_end][col_end].bomb;
				playCubic[row_end][col_end].index = indexStart;
				playCubic[row_end][col_end].bomb = bombStart;
				checkCubic();
				return true;
			} else {
				soundMoveJewels();
			}
			

		} catch (Exception ex) {Global.Error(Meg.Error018, ex);}
		return false;
	}
	
	
	/**
	 * Moves the selection to this cell and redraws at once, so the marker appears without waiting
	 * for the next frame.
	 */
	private void focusCubic(int row, int col)
	{
		try {
			this.selectCol = col;
			this.selectRow = row;
			Global.mag.drawGame();
		} catch (Exception ex) {Global.Error(Meg.Error003, ex);}
	}
	

	/**
	 * Per-second tick: the hint is computed only while Global.isAutoDraw is set.
	 */
	public void onSecondsEvent()
	{
		if (Global.isAutoDraw)
			smartSearch();
	}
	
	/**
	 * Looks for one hint: a run of exactly two equal gems, plus a matching gem one step from the
	 * empty end cell beside the pair, so that swapping it in would complete three. The result goes
	 * to searchRow/searchCol for drawCubic. addHold/addMesHold record the scanned cells and which
	 * branch matched.
	 */
	private void smartSearch()
	{
		if (!isSmartSearch) {
			isSmartSearch = true;
			try {
				
				int index = -1;
				int count = 0;
				int row = 0;
				int col = 0;
				
				boolean isEnable = false;
				// Rows are scanned first, bottom row up. The first hint found ends the scan, so
				// lower rows come before higher ones and the row pass comes before the column
				// pass.
				for (row = rowCount - 1; row >= 0; row--)
				{
					count = 0; index = -1;
					clearHold();
					for (col = 0; col < Const.colCount; col++)
					{
						// Equal, non-null cells whose index is not -1 extend the run. count is one
						// less than the run length, so count == 1 means exactly two in a row and
						// longer runs are skipped.
						if (playCubic[row][col].index == index
	    						&& playCubic[row][col].index != -1
	    						&& !playCubic[row][col].isNull) {
	    					count++;
	    					addHold("row: " + Integer.toString(row) + " - col: " + Integer.toString(col));
	    				} else {
	    					// The pair ended at col - 1, so it covers col - 2 and col - 1. The
	    					// checks look for a gem that can slide into col: above it, below it,
	    					// then col + 1 on the same row. E.g. a pair at columns 2 and 3 closes
	    					// at col 4, so (row-1,4), (row+1,4) and (row,5) are tried.
	    					if (count == 1) {
	    						isEnable = false;
	    						int tempCol = col;
	    						int tempRow = row - 1;
	    						
	    						
		    					if (!isEnable && tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
		    							&& !playCubic[tempRow][tempCol].isNull
		    							&& playCubic[tempRow][tempCol].index == index)
		    						isEnable = true;	    						
		    						
		    					if (!isEnable)
		    					{
		    						tempRow = row + 1;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}
		    					if (!isEnable){
		    						tempCol++;
		    						tempRow = row;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}			    						
		    					
		    					if (!isEnable)
		    					{
		    						// The same test for the cell before the pair, col - 3: above
		    						// and below it, then col - 4 on the same row.
		    						tempCol = col - 3;
		    						tempRow = row - 1;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}
		    					if (!isEnable)
		    					{
		    						tempRow = row + 1;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}
		    					if (!isEnable) {
		    						tempCol--;
		    						tempRow = row;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}			    						
		    					
		    					// The hint row is the pair's row and the column is that of the
		    					// matching cell. The scan stops only if that cell holds a gem;
		    					// otherwise it carries on with search already set.
		    					if (isEnable) {
		    						searchRow = row;
		    						searchCol = tempCol;
		    						if (!playCubic[searchRow][searchCol].isNull) {
			    						addHold("searchRow: " + Integer.toString(searchRow) + " - searchCol: " + Integer.toString(searchCol));
		    							addHold("row: " + Integer.toString(row));
		    							addMesHold("smartSearch: AA");
		    							return;
		    						}
		    					}
	    					}
	    					
	    					// A null cell leaves index and count as they are, so the current run
	    					// carries on past it.
	    					if (!playCubic[row][col].isNull) {
	    						index = playCubic[row][col].index;
	    						count = 0;
	    					}
	    				}
					}
					
		    		// we are to the end!
		    		if (count == 1)
		    		{
		    			// The pair reached the last column, so only the cell before it can
		    			// complete the line. E.g. with colCount 8, the pair at 6 and 7 leads to
		    			// (row±1,5) being tried, then (row,4).
		    			col = Const.colCount - 1;
	    				isEnable = false;
	    				int tempCol = col - 2;
	    				int tempRow = row - 1;
	    				clearHold();
						if (!isEnable&& tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
	    							&& !playCubic[tempRow][tempCol].isNull
	    							&& playCubic[tempRow][tempCol].index == index)
	    						isEnable = true;	    						
	    						
	    					if (!isEnable)
	    					{
	    						tempRow = row + 1;
	    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
		    							&& !playCubic[tempRow][tempCol].isNull
		    							&& playCubic[tempRow][tempCol].index == index)
		    						isEnable = true;
	    					}
	    					if (!isEnable){
	    						tempCol--;
	    						tempRow = row;
	    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
		    							&& !playCubic[tempRow][tempCol].isNull
		    							&& playCubic[tempRow][tempCol].index == index)
		    						isEnable = true;
	    					}			    						
						
    					if (isEnable) {
    						searchRow = row;
    						searchCol = tempCol;
    						if (!playCubic[searchRow][searchCol].isNull) {
	    						addHold("searchRow: " + Integer.toString(searchRow) + " - searchCol: " + Integer.toString(searchCol));
    							addHold("row: " + Integer.toString(row));
    							addMesHold("smartSearch: BB");
    							return;
    						}
    					} 			    			
		    		}

				}
	    		
				// Column pass, left to right and top down within each column; it mirrors the row
				// pass with rows and columns swapped.
				for (col = 0; col < Const.colCount; col++)
				{
					count = 0; index = -1;
					clearHold();
					for (row = 0; row < rowCount; row++)
					{
						if (playCubic[row][col].index == index
	    						&& playCubic[row][col].index != -1
	    						&& !playCubic[row][col].isNull) {
	    					count++;
	    					addHold("row: " + Integer.toString(row) + " - col: " + Integer.toString(col));
	    				} else {
	    					// The pair ended at row - 1. The checks try left and right of row,
	    					// then row + 1 below it; next left and right of row - 3, then row - 4.
	    					// searchRow takes the matching cell's row and searchCol stays col.
	    					if (count == 1) {
	    						isEnable = false;
	    						int tempRow = row;
	    						int tempCol = col - 1;
	    						
	    						
		    					if (!isEnable && tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
		    							&& !playCubic[tempRow][tempCol].isNull
		    							&& playCubic[tempRow][tempCol].index == index)
		    						isEnable = true;	    						
		    						
		    					if (!isEnable)
		    					{	    						
			    					tempCol = col + 1;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}
		    					if (!isEnable){
		    						tempRow++;
		    						tempCol = col;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}			    						
		    					
		    					if (!isEnable)
		    					{
		    						tempRow = row - 3;
		    						tempCol = col - 1;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}
		    					if (!isEnable)
		    					{	    						
			    					tempCol = col + 1;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}
		    					if (!isEnable) {
		    						tempRow--;
		    						tempCol = col;
		    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
			    							&& !playCubic[tempRow][tempCol].isNull
			    							&& playCubic[tempRow][tempCol].index == index)
			    						isEnable = true;
		    					}			    						
		    					
		    					if (isEnable) {
		    						searchRow = tempRow;
		    						searchCol = col;
		    						if (!playCubic[searchRow][searchCol].isNull) {
		    							addHold("searchRow: " + Integer.toString(searchRow) + " - searchCol: " + Integer.toString(searchCol));
		    							addHold("row: " + Integer.toString(row));
		    							addMesHold("smartSearch: CC");
		    							return;
		    						}
		    					}
	    					}
	    					
	    					if (!playCubic[row][col].isNull) {
	    						index = playCubic[row][col].index;
	    						count = 0;
	    					}
	    				}
					}
					
		    		// we are to the end!
		    		if (count == 1)
		    		{
		    			// The pair ends at the last row, so only the cells before it are
		    			// checked: left or right of rowCount-3, then rowCount-4 in the same column.
		    			row = rowCount - 1;
	    				isEnable = false;
	    				int tempRow = row - 2;
	    				int tempCol = col - 1;
						if (!isEnable&& tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
	    							&& !playCubic[tempRow][tempCol].isNull
	    							&& playCubic[tempRow][tempCol].index == index)
	    						isEnable = true;	    						
	    						
	    					if (!isEnable)
	    					{
	    						tempCol = col + 1;
	    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
		    							&& !playCubic[tempRow][tempCol].isNull
		    							&& playCubic[tempRow][tempCol].index == index)
		    						isEnable = true;
	    					}
	    					if (!isEnable){
	    						tempRow--;
	    						tempCol = col;
	    						if (tempRow >= 0 && tempCol >= 0 && tempRow < rowCount && tempCol < Const.colCount
		    							&& !playCubic[tempRow][tempCol].isNull
		    							&& playCubic[tempRow][tempCol].index == index)
		    						isEnable = true;
	    					}
	    					if (isEnable){
	    						searchRow = tempRow;
			    				searchCol = col;
	    						if (!playCubic[searchRow][searchCol].isNull) {
	    							addHold("searchRow: " + Integer.toString(searchRow) + " - searchCol: " + Integer.toString(searchCol));
	    							addHold("row: " + Integer.toString(row));
	    							addMesHold("smartSearch: DD");
	    							return;	    						}
	    					}	    			
		    		}

				}
				
			} catch (Exception ex) {Global.Error(Meg.Error024, ex);}
		}
	}
	
	/**
	 * Returns at once if isFullLevel. Otherwise it clears the hint, resets every isDelete flag,
	 * and passes runs of three or more to deleteCubic, rows first, then columns.
	 * deleteCubicAnimation is called last, outside the try, so it runs even when the scan throws.
	 */
	public void checkCubic()
	{
		if (isFullLevel) return;
		super.checkCubic();
		try {
			int index = -1;
			int count = 0;

			startSearch();
			// Flags are reset first, so only lines on the current board end up marked.
			for (int row = 0; row < rowCount; row++)
			{
				for (int col = 0; col < Const.colCount; col++)
					playCubic[row][col].isDelete = false;
			}
				
			for (int row = 0; row < rowCount; row++)
			{
				index = -1;
				count = 0;
				for (int col = 0; col < Const.colCount; col++)
				{
					// count counts the cells after the first one of a run, so count >= 2 means
					// three or more. Index -1 never forms a run.
					if (!playCubic[row][col].isNull
							&& playCubic[row][col].index == index
							&& playCubic[row][col].index != -1)
						count++;
					else {
						// The run ended at col - 1 and is count + 1 long. E.g. for A,A,A,B from
						// column 0, count reaches 2 at column 2, and at column 3 the cells in
						// columns 2, 1 and 0 are passed to deleteCubic.
						if (count >= 2) {
							for (int k = 1; k <= count + 1; k++)
								deleteCubic(row, col - k);
							
						}
							
						// Any break, a null cell included, starts a new run at this cell.
						index = playCubic[row][col].index;
						count = 0;
					}
				}
	    		// we are to the end!
	    		if (count >= 2) {
	    			// A run that reaches the last column is never closed inside the loop, so it is
	    			// handled here: k = 0..count covers colCount - 1 back to colCount - 1 - count.
	    			// E.g. with colCount 8 and count 2, columns 7, 6 and 5.
	    			for (int k = 0; k <= count; k++)
	    			{
	    				deleteCubic(row, Const.colCount - 1 - k);
	    				
	    			}
	    				
	    		}
	    			
			}
			
			// Column pass, the same as the row pass with rows and columns swapped; a gem in both a
			// row line and a column line is passed to deleteCubic by both passes.
			for (int col = 0; col < Const.colCount; col++)
			{
				index = -1;
				count = 0;
				for (int row = 0; row < rowCount; row++)
				{
					if (!playCubic[row][col].isNull
							&& playCubic[row][col].index == index
							&& playCubic[row][col].index != -1)
						count++;
					else {
						if (count >= 2) 
						{
							for (int k = 1; k <= count + 1; k++)
								deleteCubic(row - k, col);
						}
							
						index = playCubic[row][col].index;
						count = 0;
					}
				}
					
	    		// we are to the end!
	    		if (count >= 2) {
	    			for (int k = 0; k <= count; k++)
	    			{
	    				deleteCubic(rowCount - 1 - k, col);
	    				
	    			}
	    				
	    		}
	    			
			}
			
		} catch (Exception ex) {Global.Error(Meg.Error014, ex);}
		deleteCubicAnimation();

	}
	
	/**
	 * Releases base class resources first, then the overlay and level bitmaps. One loop serves
	 * bmpSearch and bmpSelect because both are allocated with 4 entries.
	 */
	public void destroy()
	{
		super.destroy();
		Global.AddProcessor("Destroy", "Animation");
		try {
			for (int i = 0; i < bmpSearch.length; i++)
			{
				Global.freeBitmap(bmpSearch[i]);
				bmpSearch[i] = null;
				
				Global.freeBitmap(bmpSelect[i]);
				bmpSelect[i] = null;
							
			}
			
			for (int i = 0; i < bmpLevel.length; i++)
			{
				Global.freeBitmap(bmpLevel[i]);
				bmpLevel[i] = null;
				
			}
			Global.addMesDestroy("search");
			Global.addMesDestroy("select");
			Global.addMesDestroy("back_level");

			bmpSearch = null;
			bmpSelect = null;
			bmpLevel = null;

		} catch (Exception ex) {Global.Error(Meg.Error013, ex);}

	}

	/*
	 * On event
	 */

	public int mouseToCell(float x, float y)
	{
		// Each cell is a square with sides of width, with x measured from 0 and y from
		// rectPlay.top. Bounds are strict, so a point on a border hits no cell, and null or index
		// -1 cells are skipped. E.g. with width 60 and top 100, the point (130, 250) falls in
		// column 2 (120-180) and row 2 (220-280). A miss returns -1.
		for (int i = 0; i < rowCount; i++)
		{
			for (int j = 0; j < Const.colCount; j++)
			{
				if (!playCubic[i][j].isNull && playCubic[i][j].index != -1) {
					int tx = j * width;
					int ty = rectPlay.top + i * width;
					if (tx < x && (tx + width) > x
							&& ty < y && (ty + width) > y) {
						return ArbGlobalGame.encodeNumber(i, j);
					}
				}
			}
			
		}
		return -1;
	}
	
	/**
	 * Decodes the touched cell into row and column and hands them to selectCubic.
	 */
	@Override
	public void onDownEvent(float x, float y) {
		super.onDownEvent(x, y);
		try {
			int index = this.mouseToCell(x, y);
			int row = ArbGlobalGame.decodeNumber(index, false);
			int col = ArbGlobalGame.decodeNumber(index, true);

			selectCubic(row, col);
		} catch (Exception ex) {Global.Error(Meg.Error097, ex);}
	}
	
	/**
	 * Called on every drag step, so dragging the selected gem onto a neighbour tries the swap. The
	 * selection is then cleared, and the next step selects the cell under the finger.
	 */
	@Override
	public void onMoveEvent(float x, float y) {
		super.onMoveEvent(x, y);
		try {
			int index = this.mouseToCell(x, y);
			int row = ArbGlobalGame.decodeNumber(index, false);
			int col = ArbGlobalGame.decodeNumber(index, true);
			selectCubic(row, col);
		} catch (Exception ex) {Global.Error(Meg.Error098, ex);}
	}
	
	@Override
	public void onUpEvent(float x, float y) {
		super.onUpEvent(x, y);
		try {
			// Clearing the hint first also lets smartSearch run again on the next auto-draw tick.
			startSearch();
			int index = this.mouseToCell(x, y);
			int row = ArbGlobalGame.decodeNumber(index, false);
			int col = ArbGlobalGame.decodeNumber(index, true);
			selectCubic(row, col);
		} catch (Exception ex) {Global.Error(Meg.Error020, ex);}
	}
	
}
