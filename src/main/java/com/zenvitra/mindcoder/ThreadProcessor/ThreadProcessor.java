package com.zenvitra.mindcoder.ThreadProcessor;

import com.zenvitra.mindcoder.StartActivity;

public class ThreadProcessor extends Thread{

    StartActivity startActivity;
    volatile boolean running;
    long oldPassedMsc;
    long oldPassedSec;
    long startMsc;
    long nextMsc;
    long passedMsc;

    public ThreadProcessor(StartActivity startActivity){
        this.startActivity = startActivity;
        oldPassedMsc = 0;
        oldPassedSec = -1;
        running = false;
    }

    @Override
    public void run() {
        super.run();
        while(isRunning()){
            synchronized (this){

                nextMsc = System.currentTimeMillis();
                // Elapsed time counts from the moment setRunning(true) stamped startMsc.
                passedMsc = nextMsc - startMsc;

                startActivity.setPassedMsc(passedMsc);
                // Update the timer text once a new whole second has elapsed
                if(passedMsc / 1000 > oldPassedSec){
                    startActivity.setTextForPlayer("Время: " +  passedMsc/1000 + " с. / " + (startActivity.getAllTime()+passedMsc/1000) + " с. тренировка");
                    oldPassedSec = passedMsc / 1000;
                }
                // Swipe once passedMsc has reached the next multiple of the speed, even when the
                // loop did not sample that millisecond; oldPassedMsc keeps the last multiple swiped.
                if(oldPassedMsc < passedMsc - passedMsc % startActivity.getSpeed()){
                    if(startActivity.getPos()+2 == startActivity.getStart_player_posl())
                        startActivity.setStart_time_posl(System.currentTimeMillis());
                    startActivity.swipeLeft();
                    oldPassedMsc = passedMsc - passedMsc % startActivity.getSpeed();
                }
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        // Restarting resets the start time, so elapsed time begins again from zero.
        if(running)
            startMsc = System.currentTimeMillis();
        this.running = running;
    }

}
