-- The app's database. The build writes it to assets/sunflower.sqlite, which HomeActivity copies on
-- first start; DatabaseHelper.onCreate creates nothing.
PRAGMA user_version = 1;

CREATE TABLE Profile (ProfileId INTEGER PRIMARY KEY AUTOINCREMENT, Gender INTEGER, Relation INTEGER, age INTEGER, ModifiedDate TEXT);
CREATE TABLE Alarm (Id INTEGER PRIMARY KEY AUTOINCREMENT, AlarmType INTEGER, AlarmTime TEXT, Title TEXT, Detail TEXT, StartDate TEXT, EndDate TEXT, Ahead INTEGER);
CREATE TABLE Hospital (Id INTEGER PRIMARY KEY, Name TEXT, Latitude REAL, Longitude REAL, Location TEXT, Province TEXT, City TEXT, Phone TEXT, Introduction TEXT, Md5 TEXT, Guid TEXT);
CREATE TABLE Knowledge (Id INTEGER PRIMARY KEY, Type INTEGER, Title TEXT, AgreeCount INTEGER DEFAULT 0, Content TEXT, Guid TEXT, IsAgree INTEGER DEFAULT 0, IsFav INTEGER DEFAULT 0, IsRead INTEGER DEFAULT 0, Excerpt TEXT, GlobalId TEXT, Md5 TEXT, EditDate TEXT);
CREATE TABLE Setting (Id TEXT PRIMARY KEY, Value INTEGER);
CREATE TABLE Feedback (No INTEGER, Question TEXT, Options TEXT);
CREATE TABLE Medicine (Id INTEGER PRIMARY KEY AUTOINCREMENT, MedicineName TEXT, FileName TEXT);
CREATE TABLE Assessment (Id INTEGER PRIMARY KEY AUTOINCREMENT, ProfileId INTEGER, scaleId INTEGER, QuestionId INTEGER, AssessmentResult REAL, AssessmentTime INTEGER);
CREATE TABLE Diary (Id INTEGER PRIMARY KEY AUTOINCREMENT, Type INTEGER, Title TEXT, Content TEXT, EditDate INTEGER, Guid1 TEXT, Guid2 TEXT, Guid3 TEXT);
CREATE TABLE Question (Id INTEGER PRIMARY KEY, ScaleId INTEGER, QuestionOrder INTEGER, Type INTEGER, Stem TEXT, Answer0 TEXT, Answer1 TEXT, Answer2 TEXT, Answer3 TEXT, Answer4 TEXT, Answer5 TEXT, Answer6 TEXT, Answer7 TEXT, CorrectAnswer INTEGER, Explain TEXT);

-- seed: self-evaluation
-- Question rows for each scale the code reads, in display order (rowid order): 0 Conners,
-- 1-3 SNAP-IV groups, 4 daily growth items, 5-7 one growth item each, 8 the height/weight page.
INSERT INTO Question (Id, ScaleId, QuestionOrder, Type, Stem, Answer0, Answer1, Answer2, Answer3, Explain) VALUES
 (1, 0, 1, 0, 'Restless, always on the go', 'Not at all', 'Just a little', 'Pretty much', 'Very much', 'Moves about more than others of the same age.'),
 (2, 0, 2, 0, 'Easily distracted, short attention span', 'Not at all', 'Just a little', 'Pretty much', 'Very much', 'Turns from a task to whatever happens nearby.'),
 (3, 1, 1, 0, 'Often loses temper', 'Not at all', 'Just a little', 'Quite a bit', 'Very much', 'Oppositional item.'),
 (4, 2, 1, 0, 'Often fails to give close attention to details', 'Not at all', 'Just a little', 'Quite a bit', 'Very much', 'Inattention item.'),
 (5, 3, 1, 0, 'Often fidgets with hands or feet', 'Not at all', 'Just a little', 'Quite a bit', 'Very much', 'Hyperactivity/impulsivity item.');
INSERT INTO Question (Id, ScaleId, QuestionOrder, Type, Stem, Answer0, Answer1, Answer2, Answer3, Answer4) VALUES
 (6, 4, 1, 0, 'How was your child''s mood today?', 'Very good', 'Good', 'So-so', 'Bad', 'Very bad'),
 (7, 5, 1, 0, 'How well did your child sleep last night?', 'Very well', 'Well', 'So-so', 'Badly', 'Very badly'),
 (8, 6, 1, 0, 'How was your child''s appetite today?', 'Very good', 'Good', 'So-so', 'Poor', 'Very poor'),
 (9, 7, 1, 0, 'How well did your child concentrate today?', 'Very well', 'Well', 'So-so', 'Badly', 'Very badly');
INSERT INTO Question (Id, ScaleId, QuestionOrder, Type, Stem) VALUES
 (10, 8, 1, 0, 'Your child''s height (cm) and weight (kg) today');

-- seed: home
INSERT INTO Feedback (No, Question, Options) VALUES (1, 'How useful is this app for you?', 'Very useful||Useful||Not useful');
INSERT INTO Feedback (No, Question, Options) VALUES (2, 'How often do you use it?', 'Every day||Every week||Rarely');
INSERT INTO Feedback (No, Question, Options) VALUES (3, 'Would you recommend it to other parents?', 'Yes||No');
INSERT INTO Feedback (No, Question, Options) VALUES (4, 'Which parts do you use? (choose any)', 'Reminders||Knowledge library||Self evaluation||Diary||Hospitals');
INSERT INTO Feedback (No, Question, Options) VALUES (5, 'What should we add? (choose any)', 'More articles||More audio lessons||More hospitals');
INSERT INTO Medicine (MedicineName, FileName) VALUES ('Methylphenidate', 'medicine_methylphenidate.html');
INSERT INTO Medicine (MedicineName, FileName) VALUES ('Atomoxetine', 'medicine_atomoxetine.html');
