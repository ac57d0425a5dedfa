/*
 * Holds fixed data for the app as static members: a guarded DataManager instance, integer codes
 * for the menu entries, and, in Tips, color strings and text arrays that screens can read by
 * index. The text arrays hold harmful effects, quotes and their authors, tips for parents, and
 * benefits. Every value is set when the class loads, and nothing here reads or changes state
 * except the null check in getInstance. The array fields are final but the int fields are not, and
 * any caller can still assign an array's elements, so a write into these arrays changes them for
 * every reader.
 */
package com.pribenix.gomeans.helper;

public class DataManager {

    /**
     * Created eagerly when the class loads, so getInstance only builds a new one if some caller
     * has set this public field to null.
     */
    public static DataManager dataManager=new DataManager();
    /**
     * Returns the shared object in dataManager, which need not be the object it is called on, and
     * first recreates it if the field is null.
     */
    public  DataManager getInstance(){
        if (dataManager==null){
            dataManager=new DataManager();
        }
        return dataManager;
    }
  /**
   * Seven codes, counting up from 0 to 6 with no gaps, so they line up with zero-based positions
   * when entries are listed in this order. They are not final, so any class can reassign them for
   * all readers.
   */
  public static class  Menu{
      public static int GAMES=0;
      public static int SPEED_TEST=1;
      public static int QUOTES=2;
      public static int FOR_PARENTS=3;
      public static int GOOD_THINGS=4;
      public static int BAD_THINGS=5;
      public static int SHARE_APP=6;
  }
    /**
     * Groups the colors and text content used for tips-style screens; each array is fixed in
     * length once loaded.
     */
    public static class  Tips{
    /**
     * Starts at 0 and is a non-final static, so its value is shared and can be changed by any
     * caller; no code here reads it.
     */
    public static int TIPS_TYPE=0;
        /**
         * Seven entries, each "#" followed by six hex digits, the RRGGBB form that Android's
         * Color.parseColor accepts. To cycle through them, take the index modulo 7: item 9 uses 9
         * % 7 = 2.
         */
        public static final String[] cardColors={"#EF5350","#EC407A","#AB47BC","#5C6BC0","#29B6F6","#26A69A","#9CCC65"};
        /**
         * Six entries, one fewer than cardColors, so a shared index cycles differently here: item
         * 9 uses 9 % 6 = 3, not 2.
         */
        public static final String[] tipsColors={"#90CAF9","#80CBC4","#E6EE9C","#80DEEA","#A5D6A7","#FFE082"};
        /**
         * Nine plain-text entries with no markup; some name their sources in parentheses inside
         * the text, so display code shows them as written.
         */
        public static final String[] badThings={
                "Kids could get so used to violence that they could become violent in their own lives and think that it is OK to hurt others, or to talk to people, including parents and teachers, in a rude way.",
                "When someone gets scared or excited, the body makes a chemical called adrenalin. This causes the body to be all ready to fight or to run away by making the heart beat faster, sending more blood round to the muscles to make them ready to act quickly. It is not good for the body to be in this state for long periods of time, and the stress may cause health problems.",
                "Many games are about beating everyone else, not about working together or helping others, and some people are concerned that kids may keep these same values in their daily lives, eg. by being unhelpful, not wanting to share, not wanting to take turns and not doing all the other kind behaviours that make being a human so special.",
                "Playing games for a long time means that kids don't get out and exercise so much. Doctors are concerned about kids being overweight and unfit, and eating unhealthy snack foods while they play games.",
                "Game playing is like an addiction to some people. They play or think about playing games and how they can win for most of their time, which means that they don't learn well in school, don't socialise with others and can become really boring people to be around!",
                "There has been a lot of research into the effects of computer games on kids health. Check out our topic 'Computers and your health.",
                "Most of the bad effects of video games are blamed on the violence they contain.  Children who play more violent video games are more likely to have increased aggressive thoughts, feelings, and behaviors, and decreased prosocial helping, according to a scientific study (Anderson & Bushman, 2001).  Also according to Dmitri A. Christakis of the Seattle Children’s Research Institute, those who watch a lot of simulated violence, such as those in video games, can become immune to it, more inclined to act violently themselves, and are less likely to behave emphatically.",
                "The effect of video game violence in kids is worsened by the games’ interactive nature.  In many games, kids are rewarded for being more violent.  The act of violence is done repeatedly.  The child is in control of the violence and experiences the violence in his own eyes (killings, kicking, stabbing and shooting).  This active participation, repetition and reward are effective tools for learning behavior.  Indeed, many studies seem to indicate that violent video games may be related to aggressive behavior (such as Anderson & Dill, 2000; Gentile, Lynch & Walsh, 2004).  However, the evidence is not consistent and this issue is far from settled.",
                "Too much video game playing makes your kid socially isolated.  Also, he may spend less time in other activities such as doing homework, reading, sports, and interacting with the family and friends. On the other hand, a study by researchers at the North Carolina State University, New York and the University Of Ontario Institute Of Technology points out that gamers usually do not replace their offline social lives with online game playing, but rather it expands them. In fact, among gamers, being a loner is not the norm."
        };
        /**
         * Twenty-four plain-text entries, read by position.
         */
        public static final String[] quotes={
                "I like video games, but they're really violent. I'd like to play a video game where you help the people who were shot in all the other games. It'd be called 'Really Busy Hospital.",
                "The worst thing a kid can say about homework is that it is too hard. The worst thing a kid can say about a game is it's too easy.",
                "Video games are a waste of time for men with nothing else to do.",
                "Show me your children's games, and I will show you the next hundred years.",
                "Games support happiness ... by giving us more satisfying work or concrete tasks that we can accomplish.... Studies have shown that playing a short game -- having something concrete that you can accomplish -- actually gives you the motivation, energy and optimism to go back and tackle real work.",
                "Games are transforming the brains of people who play them in largely positive ways.",
                "Video games are the quintessential social texts of our present cultural moment.",
                "I like video games, but they're really violent. I'd like to play a video game where you help the people who were shot in all the other games. It'd be called Really Busy Hospital.",
                "Video games are no substitute for real world pleasures (marriage, the birth of a child, spiritual enlightenment, what have you), but they do provide a nice reprieve from real world woes.",
                "Every age has its storytelling form, and video gaming is a huge part of our culture. You can ignore or embrace video games and imbue them with the best artistic quality. People are enthralled with video games in the same way as other people love the cinema or theatre.",
                "My parents said that sitting at home playing video games all day won't bring you anywhere in life.",
                "Video games are bad for you? That's what they said about rock-n-roll.",
                "The obvious objective of video games is to entertain people by surprising them with new experiences.",
                "Some people say video games rot your brain, but I think they work different muscles that maybe you don't normally use.",
                "That's really one of the things I love about video games. It's a whole new world every time you start.",
                "Video games are bad for you? That's what they said about rock-n-roll.",
                "Video games are a huge, incredibly popular, world-transforming medium.",
                "I'm not the best at video games, but I play them a lot.",
                "Video games are well positioned to be a spectator sport.",
                "As long as games are part of a thinking person's culturally balanced diet, I don't worry too much.",
                "I burned through all of my extra lives in a matter of minutes, and my two least-favorite words appeared on the screen: GAME OVER.",
                "A book or movie can show us what it is like to be in a character's shoes, but it is the video game that can put us into those shoes.",
                "The only readily quantifiable benefit to video games seems to be that they're fun.",
                "Basically, video games are a fun way to pass the time and feel good about yourself when you have too much free time forced into your life."
        };
        /**
         * Twenty-four entries, the same count as quotes, so any index valid for one is valid for
         * the other. Each entry already starts with a dash character and a space, and keeps the
         * mixed capitalization it is written with, so display code need not add a prefix.
         */
        public static final String[] quotesAuthor={
                "― Demetri Martin",
                "― Henry Jenkins",
                "― RAY BRADBURY",
                "― HEATHER CHAPLIN",
                "― JANE MCGONIGAL",
                "― JANE MCGONIGAL",
                "― STEVEN E. JONES",
                "― DEMETRI MARTIN",
                "― BRETT WEISS",
                "― Andy Serkis",
                "― PewDiePie",
                "― Shigeru Miyamoto",
                "― Shigeru Miyamoto",
                "― Ezra Koenig",
                "― Jennifer Hale",
                "― Shigeru Miyamoto",
                "― Austin Grossman",
                "― Zach LaVine",
                "― ROB PARDO",
                "― TOM BISSELL",
                "― ERNEST CLINE",
                "― ROBERT B. MARKS",
                "― JORDAN ERICA WEBBER",
                "― PATRICK ALLAN"};
        /**
         * Seventeen entries. The last five describe rating letters, ordered from the youngest age
         * group to adults only.
         */
        public static final String[] tipsForParents={
                "Choose wisely. Look for games that are educational and stimulating.",
                "Make sure games are age-appropriate. Know the content of what your kids play, both at home and at friends' houses.",
                "Establish limits. Be firm from the beginning about how much time kids can play. Some parents set an overall daily media usage time and let kids decide which of the many forms of media they wish to use on a given day. And, of course, be very clear about what games your kids can play",
                "Check the rating. For packaged (boxed) games, check the front and back of the box and look up the game's rating summary by searching on ESRB.org or the rating search app.",
                "Set parental controls for game consoles, mobile, handheld gaming devices, PCs, smartphones and tablets.",
                "Familiarize yourself with interactive features. All mobile storefronts provide upfront notice about certain interactive features, such as in-app purchases. For digital and mobile storefronts that display ESRB ratings, look for interactive elements listed along with the age rating and content descriptors.",
                "Establish ground rules with your children about what types of games are OK, if there are any time restrictions, and how much they are allowed to spend on in-app/game content and who is going to pay for it. It's also a good idea to discuss whether they are allowed to play online multiplayer games and, if so, with whom.",
                "Speak up (or get your child to) when other online players behave in an inappropriate way. You can notify a game's publisher or online service about the offender. Be sure to provide as much information and evidence as possible about the player in question.",
                "Watch for warning signs that your child is the target of cyberbullying, such as changes in computer usage, increased anxiety or depression, reluctance to go to school and/or socialize.",
                "Teach your children that the ability to be anonymous or invisible when interacting with others online is not a license to be disrespectful, profane or cruel. For teens this is especially important, not just for ethical reasons, but for future employment and academic opportunities, as employers and universities increasingly conduct social media background checks which can reflect poorly on your child.",
                "Have fun! There's no rule that says you can't sit down and play a game with your children. Not only will it deepen your understanding of what they like about the games they play, but you'll discover that it's also a great way to spend some quality family time. Always remember that staying involved is the best way to cultivate a conversation with your children about the apps they want to install and the games they love to play.",
                "Check reviews for additional information about a specific game, which in many cases will include screenshots, videos, and/or user comments, prior to purchase or download.",
                "EC is an Early Childhood rating. These games have content that may be suitable for ages three and older and should not contain any form of inappropriate material.",
                "The letter rating E stands for everyone. These games have content that may be suitable for ages six and older. Titles in this category may contain minimal cartoon, fantasy or mild violence and infrequent use of mild language.",
                "Games rated E10+ may be suitable for everyone age 10 and older. These games may contain more cartoon, fantasy or mild violence, mild language and minimal suggestive themes.",
                "Games rated T are for teens and have content that may be suitable for ages 13 and older. Titles in this category may contain violence, suggestive themes, crude humor, minimal blood, simulated gambling, and infrequent use of strong language.",
                "Titles that are rated M are Mature and titles rated Ao are considered Adults only. These titles are not for children and contain content specifically designed for adults over the age of 17."
        };
        /**
         * Twenty-three entries. The last four begin with a lowercase letter as written, so any
         * capitalization has to be added by the code that shows them.
         */
        public static final String[] goodThings={
                "They are fun!",
                "They improve hand/eye coordination, which means you can think and do things more quickly and correctly.",
                "You feel good when you can move up the levels and see how well you are doing.",
                "Most games make you think about what you are going to do, and they help your problem-solving skills.",
                "Many games help you to remember things like, 'last time I went this way and it didn't work out - this time I'll try that way.'",
                "You can play games with a friend, talk about games with others, swap ideas and 'cheats' - it is a good way to be part of a group.",
                "You can play games on the internet sometimes with people from all over the world.",
                "Anyone can play computer games, even if they are not very good at sport, have a disability, or find it hard to talk to others.",
                "You can learn how to make games yourself if you learn some programing skills.",
                "Video games improve your mood, are relaxing, and fade anxiety",
                "They help to develop problem-solving skills",
                "They even help you become social",
                "Video games help in stimulating the growth of new neurons.",
                "They help you think quick, make fast decisions and analyses.",
                "Video games make you persevere.",
                "Video games help you recognize patterns.",
                "Better hand-eye coordination.",
                "Help you navigate better.",
                "Help in teamwork and better cooperation.",
                "make kids feel comfortable with technology—particularly important for girls, who don’t use technology as much as boys.",
                "increase children’s self-confidence and self-esteem as they master games.",
                "provide points of common interest and opportunities for socialization.",
                "encourage participation in related offline activities, such as reading or sports."
        };
    }


}
